// Stand-in for Brigadier (the game's command library), written for this project: holds the command
// tree, runs a typed line against it and completes a partly typed one. Words are split on spaces.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the line as `source` and gives the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        for (String word : input.trim().split(" +")) {
            node = node.next(word, source, arguments);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Incomplete command: '" + input.trim() + "' needs more");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Completes the last word of a partly typed line with what the source may type there. */
    public Suggestions complete(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        String[] words = input.stripLeading().split(" ", -1);
        ArgumentBuilder<S, ?> node = root;
        try {
            for (int i = 0; i < words.length - 1; i++) {
                node = node.next(words[i], source, arguments);
            }
        } catch (CommandSyntaxException e) {
            return new SuggestionsBuilder("").buildFuture().join();
        }
        SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1]);
        node.suggest(source, new CommandContext<>(source, arguments), builder);
        return builder.buildFuture().join();
    }
}
