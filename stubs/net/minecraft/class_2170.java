// Stand-in for the game's command manager (class_2170): the dispatcher, with a vanilla `whitelist` and the mods' commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

/**
 * Only a whitelist command is built in, without the game's list and reload subcommands; the game's
 * manager registers all of its vanilla commands.
 */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        dispatcher.register(method_9247("whitelist").requires(s -> s.method_9259(2))
            .then(method_9247("on").executes(c -> whitelist(c, true, "Whitelist is now turned on")))
            .then(method_9247("off").executes(c -> whitelist(c, false, "Whitelist is now turned off")))
            .then(method_9247("add").then(method_9244("name", StringArgumentType.word()).executes(c -> {
                String name = StringArgumentType.getString(c, "name");
                feedback(c, whitelist(c).add(name) ? "Added " + name + " to the whitelist" : "Player is already whitelisted");
                return 1;
            })))
            .then(method_9247("remove").then(method_9244("name", StringArgumentType.word()).executes(c -> {
                String name = StringArgumentType.getString(c, "name");
                feedback(c, whitelist(c).remove(name) ? "Removed " + name + " from the whitelist" : "Player is not whitelisted");
                return 1;
            }))));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    private static class_3335 whitelist(CommandContext<class_2168> c) {
        return c.getSource().method_9211().method_3760().method_14590();
    }

    /**
     * Setting the state always succeeds here, where the game gives an error when the whitelist is
     * already in that state.
     */
    private static int whitelist(CommandContext<class_2168> c, boolean enabled, String message) {
        whitelist(c).enabled = enabled;
        feedback(c, message);
        return 1;
    }

    private static void feedback(CommandContext<class_2168> c, String message) {
        c.getSource().method_9226(() -> class_2561.method_43470(message), true);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    /** Runs a command line, with or without its leading slash; a syntax error goes back to the source. */
    public void method_44252(class_2168 source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendError(class_2561.method_43470(e.getMessage()));
        }
    }
}
