// Stand-in for the game's RegistryEntry (class_6880): a registered value.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
