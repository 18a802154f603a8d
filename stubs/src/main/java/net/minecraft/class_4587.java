// Stand-in for the game's MatrixStack: only passed through.
package net.minecraft;

public class class_4587 {
}
