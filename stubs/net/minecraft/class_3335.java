// Stand-in for the game's whitelist (class_3335): names in the order added, and whether it is on.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3335 {
    private final List<String> names = new ArrayList<>();
    public boolean enabled;

    public String[] method_14636() {
        return names.toArray(new String[0]);
    }

    /** False when the name is listed already (names compare case-insensitively). */
    public boolean add(String name) {
        return names.stream().noneMatch(name::equalsIgnoreCase) && names.add(name);
    }

    public boolean remove(String name) {
        return names.removeIf(name::equalsIgnoreCase);
    }
}
