// Stand-in for Brigadier (the game's command library), written for this project: a line that does
// not fit the command tree, with a readable message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
