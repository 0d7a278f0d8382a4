// Stand-in for Brigadier's CommandDispatcher: holds the command tree, runs lines and suggests words.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * Returns nothing here, whereas Brigadier's register returns the built LiteralCommandNode.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        Command<S> command = parse(reader, context).getCommand();
        if (command == null) throw reader.error("Unknown or incomplete command");
        return command.run(context);
    }

    /** What may follow the complete words of the input, for its last, partial word. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        // Takes the raw input and source, whereas Brigadier's takes ParseResults; here the partial
        // word starts after the last space.
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        try {
            ArgumentBuilder<S, ?> node = parse(new StringReader(input.substring(0, Math.max(0, start - 1))), context);
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (child.getRequirement().test(source)) child.listSuggestions(context, builder);
            }
        } catch (CommandSyntaxException e) {
            // The complete words do not parse: nothing to offer.
        }
        return builder.buildFuture();
    }

    /** Walks the tree word by word; a node whose requirement fails is as if absent. */
    private ArgumentBuilder<S, ?> parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        // The first child that parses is taken, whereas Brigadier prefers a matching literal and
        // ranks competing parses.
        ArgumentBuilder<S, ?> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') throw reader.error("Expected whitespace to end one argument, but found trailing data");
                reader.skip();
                if (!reader.canRead()) throw reader.error("Unknown or incomplete command");
            }
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                reader.setCursor(start);
                if (child.getRequirement().test(context.getSource()) && child.parse(reader, context)) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                reader.setCursor(start);
                throw reader.error("Unknown or incomplete command");
            }
            node = next;
        }
        return node;
    }
}
