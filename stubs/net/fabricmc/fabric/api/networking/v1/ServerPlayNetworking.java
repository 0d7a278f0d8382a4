// Stand-in for the loader API's ServerPlayNetworking: a payload crosses to the client through its codec.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * The payload is encoded, decoded and handed to the client receivers within this call, rather than
 * sent over a connection.
 */
public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_8710 payload) {
        class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().get(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Payload type not registered: " + payload.method_56479().id());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        player.receive("payload " + payload.method_56479().id());
        ClientPlayNetworking.receive(codec.decode(buf));
    }
}
