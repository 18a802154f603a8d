// Stand-in for the game's BlockSoundGroup: the sounds of hitting and of breaking a block.
package net.minecraft;

public class class_2498 {
    private final class_3414 hitSound;
    private final class_3414 breakSound;

    public class_2498(class_3414 hitSound, class_3414 breakSound) {
        this.hitSound = hitSound;
        this.breakSound = breakSound;
    }

    public class_3414 method_10596() {
        return hitSound;
    }

    public class_3414 method_10595() {
        return breakSound;
    }
}
