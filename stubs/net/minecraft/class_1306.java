// Stand-in for the game's Arm (class_1306): left and right.
package net.minecraft;

public enum class_1306 {
    field_6182,
    field_6183
}
