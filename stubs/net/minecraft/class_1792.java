// Stand-in for the game's Item (class_1792): only a name. The host hands out one per name.
package net.minecraft;

public record class_1792(String name) {
}
