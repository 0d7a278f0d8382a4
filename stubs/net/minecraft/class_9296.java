// Stand-in for the game's profile component (class_9296): the profile a player head carries.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_9296(GameProfile gameProfile) {
    @Override
    public String toString() {
        return gameProfile.getName();
    }
}
