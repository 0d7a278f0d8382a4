// Stand-in for the game's client player (class_746): a profile and its movement input.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 {
    public final class_744 field_3913 = new class_744();
    private final GameProfile profile;

    public class_746(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }
}
