/*
 * Checks that a fresh host starts the mod from its metadata, so /loading help answers and a join
 * gets a sync payload, and that a SyncPayload survives its codec unchanged.
 */
package Cyvotix.sofyx.modwhitescreen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_9129;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theHostStartsTheModFromItsMetadataAndHelpAnswers() throws Exception {
        Host host = new Host();
        assertEquals("§6--- Menú de Comandos ---\n§e/loading toggle §f- Activa/Desactiva\n§e/loading chatmute §f- Silencia chat\n"
            + "§e/loading diseño <tipo> §f- Cambia visual\n", host.run("/loading help"));
        assertEquals("[Alex] payload whitescreen:sync\nAlex joined\n", host.run("join Alex"));
    }

    @Test
    void aSyncPayloadComesBackEqualThroughItsCodec() {
        // Non-ASCII text and lists of several lengths exercise the encoding.
        SyncPayload sent = new SyncPayload(true, true, 8, 4, "Consejo ñ", "Título", "Sub", "lobby.png", "CYBERPUNK",
            List.of("Alex", "Bob"), List.of("Alex"), List.of("Steve", "Eve"));
        class_9129 buf = new class_9129();
        SyncPayload.CODEC.encode(buf, sent);
        assertEquals(sent, SyncPayload.CODEC.decode(buf));
    }
}
