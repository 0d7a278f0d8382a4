// Stand-in for the game's identifier (class_2960): namespace:path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    /** Refuses, as the game does, a namespace outside [a-z0-9_.-] or a path outside [a-z0-9/._-]. */
    public class_2960 {
        if (!valid(namespace, path)) throw new IllegalArgumentException("Invalid identifier: " + namespace + ":" + path);
    }

    private static boolean valid(String namespace, String path) {
        return namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9/._-]*");
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** The identifier, or null where the constructor would refuse it. */
    public static class_2960 method_43902(String namespace, String path) {
        return valid(namespace, path) ? new class_2960(namespace, path) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
