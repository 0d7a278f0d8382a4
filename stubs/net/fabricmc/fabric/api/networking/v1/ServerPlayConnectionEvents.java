// Stand-in for the loader API's ServerPlayConnectionEvents: JOIN, fired once a player is online.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, server) -> listeners.forEach(l -> l.onPlayReady(handler, sender, server)));

    public interface Join {
        /** The handler stands for the joining player's connection; the sender is not modelled (null). */
        void onPlayReady(class_3222 handler, Object sender, MinecraftServer server);
    }
}
