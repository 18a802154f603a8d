// Stand-in for the game's VertexConsumerProvider: only passed through.
package net.minecraft;

public interface class_4597 {
}
