// Stand-in for the game's zombie (class_1642): a living entity that can be made persistent.
package net.minecraft;

public class class_1642 extends class_1309 {
    private boolean persistent;

    public class_1642(class_1937 world) {
        super("zombie", world);
    }

    public void method_5971() {
        persistent = true;
    }

    @Override
    public String toString() {
        return super.toString() + (persistent ? ", persistent" : "");
    }
}
