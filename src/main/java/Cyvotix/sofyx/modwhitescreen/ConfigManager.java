/*
 * Holds the mod's settings as public static fields that the command handlers and sync read and
 * write directly, and stores them as pretty-printed JSON in whitescreen_config.json in the Fabric
 * config directory. save copies the stored fields into a SaveData snapshot and writes it, and load
 * reads one back over the statics. pendingPlayers is in neither, because
 * Modwhitescreen.updatePendingList rebuilds it from the server.
 */
package Cyvotix.sofyx.modwhitescreen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager {
    /**
     * These defaults stay in effect until load finds a file, which then overwrites them.
     */
    public static boolean isActive = false;
    public static boolean chatMuted = false;
    public static int playerLimit = 10, bgFrames = 1;
    public static String titleText = "SISTEMA HARDCORE", subTitleText = "ESTABLECIENDO PROTOCOLO DE CONEXIÓN";
    public static String currentTip = "La infección se propaga al morir. Cuidado con tus aliados.", currentBg = "loading_bg", currentTheme = "DEFAULT";
    
    /**
     * load replaces each saved list with a new object instead of clearing it, and
     * updatePendingList does the same to pendingPlayers. A reference held across those calls
     * therefore keeps the old list.
     */
    public static List<String> pendingPlayers = new ArrayList<>(), targetList = new ArrayList<>(), blacklist = new ArrayList<>();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * This path is resolved once, when the class initialises, so FabricLoader must already be
     * running the first time ConfigManager is used.
     */
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "whitescreen_config.json");

    public static void save() {
        try (Writer writer = new FileWriter(CONFIG_FILE)) {
            SaveData data = new SaveData();
            data.isActive = isActive; data.chatMuted = chatMuted; data.playerLimit = playerLimit;
            data.bgFrames = bgFrames; data.titleText = titleText; data.subTitleText = subTitleText;
            data.currentTip = currentTip; data.currentTheme = currentTheme; data.currentBg = currentBg;
            // The lists are stored by reference, not copied.
            data.targetList = targetList; data.blacklist = blacklist;
            GSON.toJson(data, writer);
        } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * With no file, every field keeps its default. Keys absent from the JSON load as null, false
     * or 0, so strings keep their current value and lists become empty. A missing playerLimit
     * still loads as 0. A file that is not valid JSON, or holds a value of the wrong type, is only
     * printed, and every field keeps its value.
     */
    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (Reader reader = new FileReader(CONFIG_FILE)) {
                // Gson returns null for an empty file, and the check below skips that case.
                SaveData data = GSON.fromJson(reader, SaveData.class);
                if (data != null) {
                    isActive = data.isActive; chatMuted = data.chatMuted; playerLimit = data.playerLimit;
                    // A stored bgFrames of 0 or less becomes 1. For example, a file holding -3
                    // loads as 1.
                    bgFrames = data.bgFrames > 0 ? data.bgFrames : 1;
                    titleText = data.titleText != null ? data.titleText : titleText;
                    subTitleText = data.subTitleText != null ? data.subTitleText : subTitleText;
                    currentTip = data.currentTip != null ? data.currentTip : currentTip;
                    currentTheme = data.currentTheme != null ? data.currentTheme : currentTheme;
                    currentBg = data.currentBg != null ? data.currentBg : currentBg;
                    targetList = data.targetList != null ? data.targetList : new ArrayList<>();
                    blacklist = data.blacklist != null ? data.blacklist : new ArrayList<>();
                }
            } catch (IOException | JsonParseException e) { e.printStackTrace(); }
        }
    }

    /**
     * Gson matches these fields by name, so renaming one changes its JSON key, and older files
     * then load that key as its default.
     */
    private static class SaveData {
        boolean isActive, chatMuted; int playerLimit, bgFrames;
        String titleText, subTitleText, currentTip, currentTheme, currentBg;
        List<String> targetList, blacklist;
    }
}
