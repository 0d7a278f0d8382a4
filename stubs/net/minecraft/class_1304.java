// Stand-in for the game's equipment slot (class_1304).
package net.minecraft;

public enum class_1304 {
    field_6169("head");

    private final String name;

    class_1304(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
