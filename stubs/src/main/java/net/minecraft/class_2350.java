// Stand-in for the game's Direction: the four horizontal ones, in yaw order.
package net.minecraft;

public enum class_2350 {
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    final int dx;
    final int dz;

    class_2350(int dx, int dz) {
        this.dx = dx;
        this.dz = dz;
    }
}
