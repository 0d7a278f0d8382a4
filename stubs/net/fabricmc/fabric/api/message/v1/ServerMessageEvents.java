// Stand-in for the loader API's ServerMessageEvents: ALLOW_CHAT_MESSAGE, false as soon as one listener says false.
package net.fabricmc.fabric.api.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class ServerMessageEvents {
    public static final Event<AllowChatMessage> ALLOW_CHAT_MESSAGE = new Event<>(listeners -> (message, sender, params) -> listeners.stream().allMatch(l -> l.allowChatMessage(message, sender, params)));

    public interface AllowChatMessage {
        /** The message parameters are not modelled here: the stand-in passes null. */
        boolean allowChatMessage(class_2561 message, class_3222 sender, Object params);
    }
}
