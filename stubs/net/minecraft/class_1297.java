// Stand-in for the game's entity (class_1297): its world, position, rotation and name.
package net.minecraft;

/**
 * Moving only sets the five fields, where the game also moves the bounding box; with no custom
 * name the kind string itself is the name, not the entity type's translated name.
 */
public class class_1297 {
    private final String kind;
    private final class_1937 world;
    private double x, y, z;
    private float yaw, pitch;
    private class_2561 customName;
    private boolean customNameVisible;

    public class_1297(String kind, class_1937 world) {
        this.kind = kind;
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /** Moves the entity and turns it. */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
    }

    /** The name shown for the entity. */
    public class_2561 method_5476() {
        return customName != null ? customName : class_2561.method_43470(kind);
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public void method_5880(boolean visible) {
        customNameVisible = visible;
    }

    @Override
    public String toString() {
        return kind + " \"" + method_5476().getString() + "\"" + (customNameVisible ? " (name shown)" : "")
            + " at " + x + " " + y + " " + z + " facing " + yaw + " " + pitch;
    }
}
