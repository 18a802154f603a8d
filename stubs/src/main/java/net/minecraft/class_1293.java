// Stand-in for the game's StatusEffectInstance: an effect with its duration (-1: infinite) and
// amplifier (0: level I).
package net.minecraft;

public record class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
}
