// Stand-in for the game's server player (class_3222): a profile, a permission level, and what it is sent.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1309 {
    private final MinecraftServer server;
    private final GameProfile profile;
    private final int level;

    public class_3222(MinecraftServer server, GameProfile profile, int level) {
        super("player", server.world);
        this.server = server;
        this.profile = profile;
        this.level = level;
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470(profile.getName());
    }

    public boolean method_5687(int level) {
        return this.level >= level;
    }

    public void method_43496(class_2561 message) {
        receive(message.getString());
    }

    /** The source of the commands this player runs: feedback and errors come back to the player. */
    public class_2168 commandSource() {
        return new class_2168(server, level, this::receive);
    }

    /** Whatever reaches this player's connection goes to the server's output, marked with the name. */
    public void receive(String what) {
        server.output.accept("[" + profile.getName() + "] " + what);
    }
}
