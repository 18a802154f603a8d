// Stand-in for the game's LookControl: keeps the point it was told to look at.
package net.minecraft;

public class class_1333 {
    public class_243 lookingAt;

    public void method_20248(double x, double y, double z) {
        lookingAt = new class_243(x, y, z);
    }
}
