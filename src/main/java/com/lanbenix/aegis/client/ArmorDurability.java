package com.lanbenix.aegis.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

/**
 * Durability read from a damageable stack's max damage and damage.
 */
@Environment(EnvType.CLIENT)
public final class ArmorDurability {
    private ArmorDurability() {
    }

    public static int remaining(class_1799 stack) {
        return stack.method_7936() - stack.method_7919();
    }

    /**
     * Rounds down, so 1 point left of 400 gives 0.
     */
    public static int percentage(class_1799 stack) {
        return remaining(stack) * 100 / stack.method_7936();
    }
}
