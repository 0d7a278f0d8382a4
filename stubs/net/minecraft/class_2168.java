// Stand-in for the game's command source (class_2168): the console or a player, with a permission level.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final int level;
    private final Consumer<String> output;
    private final boolean silent;

    public class_2168(MinecraftServer server, int level, Consumer<String> output) {
        this(server, level, output, false);
    }

    private class_2168(MinecraftServer server, int level, Consumer<String> output, boolean silent) {
        this.server = server;
        this.level = level;
        this.output = output;
        this.silent = silent;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** Feedback goes to whoever ran the command; the copy to operators is not modelled. */
    public void method_9226(Supplier<class_2561> feedback, boolean toOps) {
        if (!silent) output.accept(feedback.get().getString());
    }

    public void sendError(class_2561 message) {
        if (!silent) output.accept(message.getString());
    }

    public MinecraftServer method_9211() {
        return server;
    }

    /** The same source, with its feedback and errors dropped. */
    public class_2168 method_9217() {
        return new class_2168(server, level, output, true);
    }
}
