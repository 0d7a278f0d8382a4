// Stand-in for the game's server: one world, the players, the commands, and the events a server fires.
package net.minecraft.server;

import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_1937 world = new class_1937();
    /** Where the console's lines and whatever a player is sent are written. */
    public final Consumer<String> output;
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager;

    public MinecraftServer(Consumer<String> output) {
        this.output = output;
        this.commandManager = new class_2170();
    }

    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    /** The console runs commands at permission level 4. */
    public class_2168 consoleSource() {
        return new class_2168(this, 4, output);
    }

    /** The online player of that name, or null. */
    public class_3222 player(String name) {
        return playerManager.method_14571().stream().filter(p -> p.method_7334().getName().equals(name)).findFirst().orElse(null);
    }

    /** A player of that name joining again replaces its earlier connection. */
    public class_3222 join(String name, int level) {
        playerManager.method_14571().remove(player(name));
        class_3222 player = new class_3222(this, new GameProfile(name), level);
        playerManager.method_14571().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player, null, this);
        return player;
    }

    /** A chat message reaches every online player unless a listener refuses it. */
    public void chat(class_3222 sender, String text) {
        class_2561 message = class_2561.method_43470(text);
        if (!ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(message, sender, null)) return;
        for (class_3222 player : playerManager.method_14571()) player.receive("<" + sender.method_7334().getName() + "> " + text);
    }
}
