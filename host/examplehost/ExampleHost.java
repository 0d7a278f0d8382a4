// The example host: plays the mod loader's part. It reads fabric.mod.json, calls the mod's
// entrypoints, starts the stand-in server and feeds it console lines (see README.md).
package examplehost;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1642;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Each instance owns one server. Lines reach it only through handle, and main feeds it stdin one
 * line at a time.
 */
public final class ExampleHost {
    /** The loader starts each mod once a process; every host after the first only starts a server. */
    private static boolean modsStarted;

    private final PrintStream out;
    private final JsonObject entrypoints;
    private final MinecraftServer server;

    public ExampleHost(PrintStream out) throws Exception {
        this.out = out;
        try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        if (!modsStarted) {
            modsStarted = true;
            // All main entrypoints run before any client one, and each list runs in the order
            // fabric.mod.json gives its names.
            for (ModInitializer mod : create("main", ModInitializer.class)) mod.onInitialize();
            for (ClientModInitializer mod : create("client", ClientModInitializer.class)) mod.onInitializeClient();
        }
        // The server prints through the host's own stream, so whoever captures the host's output
        // sees the server's lines too.
        server = new MinecraftServer(out::println);
        server.start();
    }

    /**
     * Each class name listed under the key is instantiated through its no-argument constructor and
     * cast to type. A missing key gives an empty list, and a class of another type fails with
     * ClassCastException.
     */
    private <T> List<T> create(String entrypoint, Class<T> type) throws ReflectiveOperationException {
        List<T> created = new ArrayList<>();
        if (entrypoints.has(entrypoint)) {
            for (JsonElement name : entrypoints.getAsJsonArray(entrypoint)) {
                created.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
        }
        return created;
    }

    public MinecraftServer server() {
        return server;
    }

    /**
     * An absent name throws IllegalArgumentException, which main turns into an "error:" line
     * instead of stopping.
     */
    private class_3222 online(String name) {
        class_3222 player = server.player(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    /** Runs one console line (see the console language in README.md). */
    public void handle(String line) throws Exception {
        // The line is trimmed and split on runs of spaces, so "  join  Alex 2" gives join, Alex,
        // 2.
        String[] words = line.trim().split(" +");
        int colon = line.indexOf(": ");
        if (line.startsWith("/")) {
            // The whole line, slash included, is handed to the command manager with the console's
            // source.
            server.method_3734().method_44252(server.consoleSource(), line);
        } else if (colon > 0 && !line.substring(0, colon).contains(" ")) {
            class_3222 player = online(line.substring(0, colon));
            String text = line.substring(colon + 2);
            // A player's text starting with a slash runs as a command from that player's own
            // source, so the player's permission level applies; any other text is chat.
            if (text.startsWith("/")) server.method_3734().method_44252(player.commandSource(), text);
            else server.chat(player, text);
        } else if (words[0].equals("join") && words.length >= 2) {
            // The optional third word must be an integer and is 0 when absent. A bad one throws
            // NumberFormatException, a subclass of IllegalArgumentException, so main prints it as
            // an error line.
            server.join(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
            out.println(words[1] + " joined");
        } else if (words[0].equals("die") && words.length == 8) {
            class_3222 player = online(words[1]);
            // Words 3 to 7 are x, y, z, yaw and pitch. The player is moved there before dying, so
            // what the death spawns takes that position.
            player.method_5808(Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]),
                Float.parseFloat(words[6]), Float.parseFloat(words[7]));
            List<class_1297> entities = player.method_37908().entities();
            // The size before the death marks where new entities start; whatever onDeath appends
            // to the world's list is printed from here on.
            int before = entities.size();
            // Only the cause word zombie gives the damage a zombie attacker in the player's world;
            // any other word gives a null attacker.
            player.onDeath(new class_1282(words[2].equals("zombie") ? new class_1642(player.method_37908()) : null));
            out.println(words[1] + " died");
            if (entities.size() == before) out.println("nothing spawned");
            for (class_1297 entity : entities.subList(before, entities.size())) out.println("spawned " + entity);
        } else if (words[0].equals("hud") && words.length == 3) {
            class_310 client = class_310.method_1551();
            class_3222 player = server.player(words[1]);
            // An online player's own profile is used; otherwise a bare profile with just the name.
            client.join(server, player != null ? player.method_7334() : new GameProfile(words[1]));
            // The keys are set held before ticking, so the printed input shows whether anything
            // zeroed them during the ticks.
            client.field_1724.field_3913.keysHeld = true;
            // A count of 0 skips the loop and prints this empty frame.
            class_332 frame = new class_332();
            for (int i = Integer.parseInt(words[2]); i > 0; i--) {
                client.tick();
                frame = client.render();
            }
            out.println("frame: " + frame.calls().size() + " draw calls");
            frame.calls().forEach(out::println);
            out.println("input: " + client.field_1724.field_3913);
        } else if (line.startsWith("tab ")) {
            // One leading slash is dropped: "tab /loading diseño C" completes "loading diseño C".
            String partial = line.substring(4).startsWith("/") ? line.substring(5) : line.substring(4);
            out.println("suggestions: " + String.join(", ",
                server.method_3734().getDispatcher().getCompletionSuggestions(partial, server.consoleSource()).join().getList()));
        } else if (line.trim().equals("datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator();
            // Unlike the main and client entrypoints, these are created anew on every datagen
            // line.
            for (DataGeneratorEntrypoint mod : create("fabric-datagen", DataGeneratorEntrypoint.class)) mod.onInitializeDataGenerator(generator);
            out.println("packs created: " + generator.getPacks().size());
        } else if (!line.isBlank()) {
            out.println("unknown line: " + line);
        }
    }

    public static void main(String[] args) throws Exception {
        // Autoflushing UTF-8 on the raw stdout descriptor, so characters such as § and ñ reach the
        // console as written.
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        ExampleHost host = new ExampleHost(out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                host.handle(line);
            } catch (IllegalArgumentException e) {
                out.println("error: " + e.getMessage());
            }
        }
    }
}
