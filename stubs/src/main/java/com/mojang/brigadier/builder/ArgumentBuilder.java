// Stand-in for Brigadier (the game's command library), written for this project: one node of the
// command tree, built in place, with its children, its command and who may use it.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    /** The child that takes the word; a child the source may not use counts as absent. */
    public ArgumentBuilder<S, ?> next(String word, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException("Unknown command or argument at '" + word + "'");
        for (ArgumentBuilder<S, ?> child : children) {
            try {
                if (child.requirement.test(source) && child.accepts(word, arguments)) {
                    return child;
                }
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error;
    }

    public void suggest(S source, CommandContext<S> context, SuggestionsBuilder builder) {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.requirement.test(source)) {
                child.suggestWord(context, builder);
            }
        }
    }

    /** Whether this node takes the word, parsing it into `arguments` when it is an argument. */
    protected abstract boolean accepts(String word, Map<String, Object> arguments) throws CommandSyntaxException;

    protected abstract void suggestWord(CommandContext<S> context, SuggestionsBuilder builder);

    @SuppressWarnings("unchecked")
    private T getThis() {
        return (T) this;
    }
}
