// Stand-in for Brigadier (the game's command library), written for this project: parses one word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;

    /** The number of the word, refused when it is not one or lies outside min..max. */
    static <N extends Comparable<N>> N bounded(String word, String kind, java.util.function.Function<String, N> parser, N min, N max)
            throws CommandSyntaxException {
        N value;
        try {
            value = parser.apply(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected " + kind + ", found '" + word + "'");
        }
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
            throw new CommandSyntaxException("The " + kind + " must be between " + min + " and " + max + ", found " + value);
        }
        return value;
    }
}
