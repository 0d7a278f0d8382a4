/*
 * Tests of the mod's client side, driven through Host. A player joins, console and command lines
 * change the mod's state, and hud lines or direct ticks and renders of the single client give the
 * input state and each frame's draw calls as text. ConfigManager's static fields are read and
 * sometimes set directly, and the next rendered frames reflect those settings. Most tests join a
 * player and run a hud line first, so the client is connected before frames are taken.
 */
package Cyvotix.sofyx.modwhitescreen;

import static java.util.Map.entry;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
    /**
     * HELD is the input line hud prints last when the held keys survive the ticks; FROZEN is the
     * same input after the shown screen has zeroed it.
     */
    private static final String HELD = "input: forward=1.0 sideways=1.0 jump=true sneak=true\n";
    private static final String FROZEN = "input: forward=0.0 sideways=0.0 jump=false sneak=false\n";

    /** The next n client ticks and HUD frames, each frame as its draw calls. */
    private static List<String> frames(int n) {
        List<String> frames = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // This uses the one client that method_1551 returns, so a hud line must already have
            // connected it.
            class_310.method_1551().tick();
            frames.add(String.join("\n", class_310.method_1551().render().calls()));
        }
        return frames;
    }

    /** The alpha of the black drawn over everything, 0 when none. */
    private static int black(String frame) {
        // Only the last full-screen 480 by 270 fill counts. The two hex digits right after '#' are
        // read as the alpha, so "fill 0 0 480 270 #80000000" gives 128.
        int at = frame.lastIndexOf("fill 0 0 480 270 #");
        return at < 0 ? 0 : Integer.parseInt(frame.substring(at + 18, at + 20), 16);
    }

    @Test
    void theClientCopiesTheTwelveSyncedFields() throws Exception {
        Host host = new Host();
        host.run("join Alex");
        ServerPlayNetworking.send(host.host.server().player("Alex"), new SyncPayload(true, true, 7, 3, "Tip", "Title", "Sub", "bg",
            "TERMINAL", List.of("Bob"), List.of("Alex"), List.of("Eve")));
        // The expected values follow the payload's constructor order, field by field.
        assertEquals(List.of(true, true, 7, 3, "Tip", "Title", "Sub", "bg", "TERMINAL", List.of("Bob"), List.of("Alex"), List.of("Eve")),
            List.of(ConfigManager.isActive, ConfigManager.chatMuted, ConfigManager.playerLimit, ConfigManager.bgFrames,
                ConfigManager.currentTip, ConfigManager.titleText, ConfigManager.subTitleText, ConfigManager.currentBg,
                ConfigManager.currentTheme, ConfigManager.pendingPlayers, ConfigManager.targetList, ConfigManager.blacklist));
    }

    @Test
    void theShownScreenFreezesInput() throws Exception {
        Host host = new Host();
        host.run("join Alex");
        assertTrue(host.run("hud Alex 1").endsWith(HELD));
        host.run("/loading toggle");
        assertTrue(host.run("hud Alex 1").endsWith(FROZEN));
    }

    @Test
    void onlyTargetedPlayersOffTheBlacklistSeeTheScreen() throws Exception {
        Host host = new Host();
        // Target names match regardless of case, so ALEX matches Alex. Targeting only Bob leaves
        // Alex's input held. A blacklisted name, also matched regardless of case, overrides the
        // target list.
        host.run("join Alex", "/loading toggle", "/loading config target add ALEX");
        assertTrue(host.run("hud Alex 1").endsWith(FROZEN));
        host.run("/loading config target remove ALEX", "/loading config target add Bob");
        assertTrue(host.run("hud Alex 1").endsWith(HELD));
        host.run("/loading config target add Alex", "/loading config blacklist add alex");
        assertTrue(host.run("hud Alex 1").endsWith(HELD));
    }

    @Test
    void theDefaultScreenListsTheMissingPlayers() throws Exception {
        Host host = new Host();
        // The first hud connects alex before the toggle. 141 ticks later the last frame must show
        // the found default background, the count 1 / 10, and Bob alone as awaited, although Alex
        // was added in a different case.
        host.run("join alex", "/loading player add Alex", "/loading player add Bob", "hud alex 140", "/loading toggle");
        String frame = host.run("hud alex 141");
        assertTrue(frame.contains("texture whitescreen:textures/loading_bg.png (found) 0 0 uv 0 0 size 480 270 of 480 270\n"), frame);
        assertTrue(frame.contains("§b§lSISTEMA HARDCORE\n") && frame.contains(" 1 / 10 SUJETOS\n") && frame.contains("ESPERANDO A: §eBob\n"), frame);
        assertEquals(0, black(frame));
    }

    @Test
    void theScreenSwapsOnlyAtFullBlack() throws Exception {
        Host host = new Host();
        host.run("join Alex", "hud Alex 140");
        // The check runs once showing and once hiding. The black must rise on every frame until
        // the content flips, pass 240 on the frame before, be fully opaque (255) on the flip
        // frame, then fall back to 0 with the new content kept.
        for (boolean show : new boolean[] {true, false}) {
            // The field is set directly, with no command or payload, and the following frames
            // still react to it.
            ConfigManager.isActive = show;
            List<String> frames = frames(140);
            int swap = 0;
            while (frames.get(swap).contains("SUJETOS") != show) {
                // On the first frame the bound is 0, so the fade must already have begun there.
                assertTrue(black(frames.get(swap)) > (swap == 0 ? 0 : black(frames.get(swap - 1))));
                swap++;
            }
            assertTrue(black(frames.get(swap - 1)) > 240);
            assertEquals(255, black(frames.get(swap)));
            for (int i = swap + 1; i < frames.size(); i++) {
                assertEquals(show, frames.get(i).contains("SUJETOS"));
                assertTrue(black(frames.get(i)) < black(frames.get(i - 1)) || black(frames.get(i)) == 0);
            }
            assertEquals(0, black(frames.get(frames.size() - 1)));
        }
    }

    @Test
    void theBackgroundIsAPngStripExceptInTerminalAndRetroArcade() throws Exception {
        Host host = new Host();
        host.run("join Alex", "/loading toggle", "/loading bg set lobby", "hud Alex 140");
        // A name without an extension gets .png, and a missing texture is still drawn, marked (not
        // found).
        assertTrue(frames(1).get(0).startsWith("texture whitescreen:textures/lobby.png (not found) 0 0 uv 0 0 size 480 270 of 480 270\n"));
        host.run("/loading bg set fondo.jpg", "/loading bg frames 4");
        // With 4 frames the texture is 480 by 1080, four 270-high frames stacked, and the v offset
        // picks one of them.
        assertTrue(frames(1).get(0).matches("(?s)texture whitescreen:textures/fondo\\.jpg \\(not found\\) 0 0 uv 0 (0|270|540|810) size 480 270 of 480 1080\n.*"));
        for (String theme : List.of("TERMINAL", "RETRO_ARCADE")) {
            ConfigManager.currentTheme = theme;
            assertFalse(frames(1).get(0).contains("texture"), theme);
        }
        host.run("/loading diseño default", "/loading bg set Lobby");
        assertFalse(frames(1).get(0).contains("texture"));
    }

    @Test
    void everyThemeDrawsItsScreenWithTheMatrixStackBalanced() throws Exception {
        Host host = new Host();
        host.run("join Alex", "/loading player add Bob", "/loading toggle", "hud Alex 140");
        // Each theme's marker text. UNKNOWN is not a listed theme and must draw the default
        // layout's marker.
        Map<String, String> marks = Map.ofEntries(entry("DEFAULT", "SUJETOS"), entry("UNKNOWN", "SUJETOS"),
            entry("EUFONIA", "ESPERANDO JUGADORES..."), entry("MODERN_LIST", "REGISTRO"), entry("LEFT_DEAD", "SUPERVIVIENTES FALTANTES"),
            entry("GTA_TIPS", "REGISTROS PENDIENTES"), entry("CYBERPUNK", "AWAITING_CONNECTIONS"), entry("RPG_FANTASY", "Almas unidas"),
            entry("TERMINAL", "Connected nodes: 1/10"), entry("MINIMALIST", "Esperando: Bob"), entry("REALITY_SHOW", "ZONA DE NOMINADOS"),
            entry("NOTICIERO", "SE BUSCA A"), entry("RETRO_ARCADE", "WAITING FOR CHALLENGERS"),
            entry("WARZONE_HUD", "OPERATORS PENDING DEPLOYMENT"), entry("APEX_CHAMPIONS", "MATCHMAKING"));
        for (Map.Entry<String, String> mark : marks.entrySet()) {
            ConfigManager.currentTheme = mark.getKey();
            // Rendered without a tick, so a theme change must show on the very next frame.
            class_332 frame = class_310.method_1551().render();
            String drawn = String.join("\n", frame.calls());
            assertTrue(drawn.contains(mark.getValue()) && drawn.contains("Bob"), mark.getKey() + ":\n" + drawn);
            // An empty matrix stack after the frame means every push was popped.
            assertTrue(frame.method_51448().isEmpty(), mark.getKey());
        }
    }

    @Test
    void datagenCreatesTheModsPack() throws Exception {
        assertEquals("packs created: 1\n", new Host().run("datagen"));
    }
}
