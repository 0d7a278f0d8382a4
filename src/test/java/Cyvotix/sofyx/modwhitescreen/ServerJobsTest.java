/*
 * Tests of the server side through the host's console language: config loading at start, syncing
 * on join, the zombie left by a death, chat muting, the permission on /loading and each of its
 * subcommands. Results are checked through ConfigManager's static fields, the host's output and
 * the saved file that Host.saved reads. Every new Host writes a config file and starts a fresh
 * server that loads it. Each test therefore starts from the defaults or from the file it passes,
 * whatever earlier tests left in those static fields.
 */
package Cyvotix.sofyx.modwhitescreen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class ServerJobsTest {
    /**
     * The notice a muted player receives in place of their message going out.
     */
    private static final String MUTED = "§c[!] El chat se encuentra silenciado en este momento.";

    @Test
    void serverStartLoadsTheConfigAndRebuildsThePendingList() throws Exception {
        // A stale value that the server start must replace; with no names added, the rebuilt
        // pending list is empty.
        ConfigManager.pendingPlayers = List.of("Stale");
        new Host("{\"titleText\": \"Torneo\", \"playerLimit\": 4, \"targetList\": [\"Alex\"]}");
        assertEquals(List.of("Torneo", 4, List.of("Alex"), List.of()),
            List.of(ConfigManager.titleText, ConfigManager.playerLimit, ConfigManager.targetList, ConfigManager.pendingPlayers));
    }

    @Test
    void joinRebuildsThePendingListAndSyncsEveryOnlinePlayer() throws Exception {
        Host host = new Host();
        host.run("join Alex", "/whitelist add Bob");
        // Every online player, the joining one included, receives a sync payload before the join
        // is reported. Bob, whitelisted but not online, is the only pending name.
        assertEquals("[Alex] payload whitescreen:sync\n[Steve] payload whitescreen:sync\nSteve joined\n", host.run("join Steve 2"));
        assertEquals(List.of("Bob"), ConfigManager.pendingPlayers);
    }

    @Test
    void deathByAZombieLeavesAZombieWearingThePlayersHead() throws Exception {
        Host host = new Host();
        host.run("join Alex");
        // The zombie takes the death position and facing, shows the player's name, wears a head
        // carrying the player's profile, and is persistent.
        assertEquals("Alex died\nspawned zombie \"Alex\" (name shown) at 10.0 64.0 -3.0 facing 90.0 5.0, "
            + "wearing {head=player_head {profile=Alex}}, persistent\n", host.run("die Alex zombie 10 64 -3 90 5"));
        // A death with no attacker spawns nothing.
        assertEquals("Alex died\nnothing spawned\n", host.run("die Alex fall 0 70 0 0 0"));
    }

    @Test
    void mutedChatSilencesPlayersBelowLevelTwo() throws Exception {
        Host host = new Host();
        // Steve joins with the optional level word 2.
        host.run("join Alex", "join Steve 2");
        assertEquals("[Alex] <Alex> hola\n[Steve] <Alex> hola\n", host.run("Alex: hola"));
        host.run("/loading chatmute");
        // Once muted, Alex's message reaches nobody and only Alex is told, while Steve's still
        // reaches both players.
        assertEquals("[Alex] " + MUTED + "\n", host.run("Alex: hola"));
        assertEquals("[Alex] <Steve> hola\n[Steve] <Steve> hola\n", host.run("Steve: hola"));
    }

    @Test
    void loadingNeedsPermissionLevelTwo() throws Exception {
        Host host = new Host();
        host.run("join Alex", "join Steve 2");
        // Below level 2 the /loading node counts as absent, so the command is unknown and the
        // screen stays off.
        assertTrue(host.run("Alex: /loading toggle").startsWith("[Alex] Unknown or incomplete command"));
        assertFalse(ConfigManager.isActive);
        assertTrue(host.run("Steve: /loading toggle").endsWith("[Steve] §ePantalla de carga: §aACTIVADA\n"));
    }

    @Test
    void toggleFlipsTheScreenAndSwitchingOnTurnsTheWhitelistOn() throws Exception {
        Host host = new Host();
        host.run("join Alex", "/whitelist add Bob");
        // Switching on syncs the online player first, then enables the whitelist, leaves Bob
        // pending and saves isActive.
        assertEquals("[Alex] payload whitescreen:sync\n§ePantalla de carga: §aACTIVADA\n", host.run("/loading toggle"));
        assertTrue(host.host.server().method_3760().method_14590().enabled);
        assertEquals(List.of("Bob"), ConfigManager.pendingPlayers);
        assertTrue(Host.saved().contains("\"isActive\": true"));
        host.run("/whitelist off");
        assertTrue(host.run("/loading toggle").endsWith("§ePantalla de carga: §cDESACTIVADA\n"));
        assertFalse(host.host.server().method_3760().method_14590().enabled);
        assertTrue(Host.saved().contains("\"isActive\": false"));
    }

    @Test
    void chatmuteFlipsTheMuteAndSavesIt() throws Exception {
        Host host = new Host();
        assertEquals("§eChat Mute: §cACTIVADO\n", host.run("/loading chatmute"));
        assertTrue(ConfigManager.chatMuted && Host.saved().contains("\"chatMuted\": true"));
    }

    @Test
    void playerAddAndRemoveEditTheWhitelistAndThePendingList() throws Exception {
        Host host = new Host();
        host.run("join Alex");
        assertEquals("[Alex] payload whitescreen:sync\n§aBob añadido.\n", host.run("/loading player add Bob"));
        // A quoted name is stored without its quotes.
        host.run("/loading player add \"Eve\"");
        assertEquals(List.of("Bob", "Eve"), ConfigManager.pendingPlayers);
        assertTrue(host.run("/loading player remove Bob").endsWith("§cBob removido.\n"));
        // Removing a name drops it from the server whitelist as well as from the pending list.
        assertEquals(List.of("Eve"), List.of(host.host.server().method_3760().method_14590().method_14636()));
        assertEquals(List.of("Eve"), ConfigManager.pendingPlayers);
    }

    @Test
    void playerListAnswersThePendingNames() throws Exception {
        Host host = new Host();
        host.run("/loading player add Alex", "/loading player add Bob");
        // Names come back in the order they were added.
        assertEquals("§bEsperados: §fAlex, Bob\n", host.run("/loading player list"));
    }

    @Test
    void themeIsStoredUpperCasedAndTabOffersTheThemes() throws Exception {
        Host host = new Host();
        // All fourteen themes are offered, although the partial word is C.
        assertEquals("suggestions: DEFAULT, EUFONIA, MODERN_LIST, LEFT_DEAD, GTA_TIPS, CYBERPUNK, RPG_FANTASY, TERMINAL, MINIMALIST, "
            + "REALITY_SHOW, NOTICIERO, RETRO_ARCADE, WARZONE_HUD, APEX_CHAMPIONS\n", host.run("tab /loading diseño C"));
        host.run("/loading diseño cyberpunk");
        assertEquals("CYBERPUNK", ConfigManager.currentTheme);
        assertTrue(Host.saved().contains("\"currentTheme\": \"CYBERPUNK\""));
    }

    @Test
    void textTakesTheRestOfTheLine() throws Exception {
        Host host = new Host();
        // Each text takes everything after its key word, including spaces, colon and quotes.
        host.run("/loading text title Gran Torneo Final", "/loading text subtitle Ronda 2: \"final\"", "/loading text tip No mueras");
        assertEquals(List.of("Gran Torneo Final", "Ronda 2: \"final\"", "No mueras"),
            List.of(ConfigManager.titleText, ConfigManager.subTitleText, ConfigManager.currentTip));
        assertTrue(Host.saved().contains("\"titleText\": \"Gran Torneo Final\""));
    }

    @Test
    void bgSetsTheBackgroundAndItsFrames() throws Exception {
        Host host = new Host();
        host.run("/loading bg set lobby", "/loading bg frames 4");
        assertEquals(List.of("lobby", 4), List.of(ConfigManager.currentBg, ConfigManager.bgFrames));
        assertTrue(Host.saved().contains("\"bgFrames\": 4"));
    }

    @Test
    void aCountBelowOneIsRefused() throws Exception {
        Host host = new Host();
        // The minimum of 1 rejects 0 with the argument parser's message and leaves the default of
        // 1 in place.
        assertTrue(host.run("/loading bg frames 0").startsWith("Integer must not be less than 1, found 0"));
        assertEquals(1, ConfigManager.bgFrames);
    }

    @Test
    void configLimitSetsTheExpectedCount() throws Exception {
        Host host = new Host();
        host.run("/loading config limit 3");
        assertEquals(3, ConfigManager.playerLimit);
        assertTrue(Host.saved().contains("\"playerLimit\": 3"));
    }

    @Test
    void configListsAreEdited() throws Exception {
        Host host = new Host();
        host.run("/loading config blacklist add Eve", "/loading config target add Alex", "/loading config target add Bob",
            "/loading config target remove Alex");
        assertEquals(List.of(List.of("Eve"), List.of("Bob")), List.of(ConfigManager.blacklist, ConfigManager.targetList));
        host.run("/loading config blacklist remove Eve");
        // Removing the last name saves an empty list.
        assertTrue(Host.saved().contains("\"blacklist\": []"));
    }

    @Test
    void theNextServerStartReadsTheSavedStateBack() throws Exception {
        Host host = new Host();
        host.run("/loading toggle", "/loading text title Gran Torneo Final", "/loading diseño terminal", "/loading config target add Alex");
        String saved = Host.saved();
        // A default Host resets the title. A Host started from the saved file then brings every
        // saved value back, and the chatmute afterwards saves again without losing the title.
        new Host();
        assertEquals("SISTEMA HARDCORE", ConfigManager.titleText);
        new Host(saved).run("/loading chatmute");
        assertEquals(List.of(true, "Gran Torneo Final", "TERMINAL", List.of("Alex"), true),
            List.of(ConfigManager.isActive, ConfigManager.titleText, ConfigManager.currentTheme, ConfigManager.targetList, ConfigManager.chatMuted));
        assertTrue(Host.saved().contains("\"titleText\": \"Gran Torneo Final\""));
    }

    @Test
    void loadKeepsValuesWithoutAFileOrContentAndFillsMissingKeys() throws Exception {
        new Host();
        ConfigManager.titleText = "Propio";
        // With no file, and then with an empty one, load leaves the current values alone.
        Files.delete(Host.CONFIG);
        ConfigManager.load();
        Files.writeString(Host.CONFIG, "");
        ConfigManager.load();
        assertEquals("Propio", ConfigManager.titleText);
        ConfigManager.targetList = List.of("Alex");
        // With a file holding only bgFrames 0, the title stays as set and bgFrames comes out 1
        // rather than 0. The limit, isActive and target list come out 0, false and empty.
        Files.writeString(Host.CONFIG, "{\"bgFrames\": 0}");
        ConfigManager.load();
        assertEquals(List.of("Propio", 1, 0, false, List.of()),
            List.of(ConfigManager.titleText, ConfigManager.bgFrames, ConfigManager.playerLimit, ConfigManager.isActive, ConfigManager.targetList));
        // With a non-numeric limit, nothing from this file is applied, not even the title, and the
        // limit stays 0.
        new Host("{\"titleText\": \"Hola\", \"playerLimit\": \"muchos\"}");
        assertEquals(List.of("Propio", 0), List.of(ConfigManager.titleText, ConfigManager.playerLimit));
    }
}
