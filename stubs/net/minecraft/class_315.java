// Stand-in for the game's GameOptions (class_315): only whether the HUD is hidden.
package net.minecraft;

public final class class_315 {
    public boolean field_1842;
}
