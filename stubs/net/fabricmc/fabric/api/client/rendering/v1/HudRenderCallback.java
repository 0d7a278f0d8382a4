// Stand-in for the loader API's HudRenderCallback: fired on each HUD frame of the stand-in client.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners -> (drawContext, tickDelta) -> listeners.forEach(l -> l.onHudRender(drawContext, tickDelta)));

    /** The tick counter is reduced to the partial tick. */
    void onHudRender(class_332 drawContext, float tickDelta);
}
