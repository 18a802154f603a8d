// Stand-in for the game's Heightmap: only its type, with the surface heightmap.
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13203
    }
}
