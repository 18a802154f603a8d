// Stand-in for the game's SoundCategory: hostile and blocks.
package net.minecraft;

public enum class_3419 {
    field_15251, field_15245
}
