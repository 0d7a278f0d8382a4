// Stand-in for the game's client (class_310): one per process, playing on the server of the same process.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_1937 field_1687;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private class_634 networkHandler;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** The host's thread is the client thread, so the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }

    /** Plays on the server as the player with that profile. */
    public void join(MinecraftServer server, GameProfile profile) {
        field_1724 = new class_746(profile);
        field_1687 = server.world;
        networkHandler = new class_634(server);
    }

    /** The input reads the held keys, then END_CLIENT_TICK fires. */
    public void tick() {
        if (field_1724 != null) field_1724.field_3913.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One HUD frame: what was drawn is in the returned context. */
    public class_332 render() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, 1.0f);
        return context;
    }
}
