// Stand-in for the game's RenderTickCounter (class_9779); the HUD reads nothing from it.
package net.minecraft;

public interface class_9779 {
}
