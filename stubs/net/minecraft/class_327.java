// Stand-in for the game's TextRenderer (class_327): every character is 6 pixels wide.
package net.minecraft;

public final class class_327 {
    private static final int CHARACTER_WIDTH = 6;

    public int method_1727(String text) {
        return text.length() * CHARACTER_WIDTH;
    }
}
