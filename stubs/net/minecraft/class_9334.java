// Stand-in for the game's data component types (class_9334): the ones the mod uses.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9296> field_49617 = new class_9331<>("profile");
}
