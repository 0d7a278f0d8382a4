package Cyvotix.sofyx.modwhitescreen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import examplehost.ExampleHost;
import net.fabricmc.loader.api.FabricLoader;

/** The example host as its main starts it, with its output captured. */
final class Host {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("whitescreen_config.json");
    /** The config file as the mod saves its defaults, taken before any test changes them. */
    static final String DEFAULTS;

    static {
        ConfigManager.save();
        try {
            DEFAULTS = Files.readString(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    final ExampleHost host;

    /** A new server whose start loads the defaults. */
    Host() throws Exception {
        this(DEFAULTS);
    }

    /** A new server whose start loads this config file. */
    Host(String config) throws Exception {
        Files.writeString(CONFIG, config);
        host = new ExampleHost(new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** What the host prints for these lines. */
    String run(String... lines) throws Exception {
        output.reset();
        for (String line : lines) host.handle(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    static String saved() throws IOException {
        return Files.readString(CONFIG);
    }
}
