// Stand-in for Brigadier (the game's command library), written for this project: a fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    protected boolean accepts(String word, Map<String, Object> arguments) {
        return literal.equals(word);
    }

    @Override
    protected void suggestWord(CommandContext<S> context, SuggestionsBuilder builder) {
        // Brigadier lowercases the literal first; here capitals in the literal match no typed
        // letter.
        if (literal.startsWith(builder.getRemainingLowerCase())) {
            builder.suggest(literal);
        }
    }
}
