// Stand-in for Brigadier (the game's command library), written for this project: a bounded float.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float min;
    private final float max;

    private FloatArgumentType(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(String word) throws CommandSyntaxException {
        // Float.valueOf also takes exponents, hex and a trailing f or d, and Float.compareTo
        // refuses -0 against a minimum of 0. Brigadier's reader takes only digits, dots and minus
        // signs and compares with plain < and >.
        return ArgumentType.bounded(word, "float", Float::valueOf, min, max);
    }
}
