// Stand-in for the game's player manager (class_3324): the online players and the whitelist.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();
    private final class_3335 whitelist = new class_3335();

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3335 method_14590() {
        return whitelist;
    }
}
