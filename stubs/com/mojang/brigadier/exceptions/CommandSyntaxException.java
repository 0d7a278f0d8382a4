// Stand-in for Brigadier's CommandSyntaxException: its message says what was wrong and where.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
