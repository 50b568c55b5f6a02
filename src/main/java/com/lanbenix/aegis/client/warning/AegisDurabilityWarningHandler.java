/*
 * Watches durability of the four slots in ARMOR_SLOTS each tick and plays a sound when a piece
 * drops past a configured threshold. tick reads each slot's stack and passes it to updateSlot,
 * which records the current warning band and compares the new percentage with the one from the
 * previous tick. Per-slot state lives in three parallel static arrays indexed like ARMOR_SLOTS,
 * read elsewhere through getActiveWarning. At most one sound plays per tick, for the most severe
 * crossing among all slots.
 */
package com.lanbenix.aegis.client.warning;

import com.lanbenix.aegis.client.ArmorDurability;
import com.lanbenix.aegis.client.config.AegisConfig;

import java.util.Arrays;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class AegisDurabilityWarningHandler {
    private static final class_1304[] ARMOR_SLOTS = {
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166,
    };

    // -1 marks a slot whose previous percentage is not known yet
    private static final int[] PREVIOUS_PERCENTAGES = {-1, -1, -1, -1};
    /**
     * Item seen in each slot last tick; a change of item makes the next reading a fresh baseline.
     */
    private static final class_1792[] PREVIOUS_ITEMS = new class_1792[ARMOR_SLOTS.length];
    /**
     * Current warning band per slot, updated every tick whatever the enabled and sound settings
     * are.
     */
    private static final WarningLevel[] ACTIVE_WARNINGS = {
            WarningLevel.NONE,
            WarningLevel.NONE,
            WarningLevel.NONE,
            WarningLevel.NONE
    };

    private AegisDurabilityWarningHandler() {
    }

    public static void tick(class_310 minecraft) {
        class_746 player = minecraft.field_1724;

        // With no player or no field_1687 all baselines are cleared, so the first reading
        // afterwards cannot count as a drop.
        if (player == null || minecraft.field_1687 == null) {
            resetAll();
            return;
        }

        AegisConfig config = AegisConfig.INSTANCE;
        WarningLevel pendingSound = WarningLevel.NONE;

        for (int index = 0; index < ARMOR_SLOTS.length; index++) {
            WarningLevel crossedLevel = updateSlot(player.method_6118(ARMOR_SLOTS[index]), index, config);

            if (crossedLevel.severity() > pendingSound.severity()) {
                pendingSound = crossedLevel;
            }
        }

        // Only the sound is gated by config; slot tracking above always runs.
        if (config.enabled()
                && config.playBreakingSound()
                && pendingSound != WarningLevel.NONE) {
            playWarningSound(player, pendingSound);
        }
    }

    /**
     * Out-of-range indexes return NONE rather than throwing.
     */
    public static WarningLevel getActiveWarning(int slotIndex) {
        if (slotIndex < 0 || slotIndex >= ACTIVE_WARNINGS.length) {
            return WarningLevel.NONE;
        }

        return ACTIVE_WARNINGS[slotIndex];
    }

    private static WarningLevel updateSlot(class_1799 stack, int slotIndex, AegisConfig config) {
        // A stack failing any of these three checks clears the slot, so its next valid reading
        // starts a new baseline.
        if (stack.method_7960() || !stack.method_7963() || stack.method_7936() <= 0) {
            resetSlot(slotIndex);
            return WarningLevel.NONE;
        }

        class_1792 item = stack.method_7909();
        int percentage = ArmorDurability.percentage(stack);
        ACTIVE_WARNINGS[slotIndex] = determineWarning(percentage, config);

        // A new item, or an unknown previous value, only sets the baseline and stays silent.
        // Equipping an already damaged piece therefore plays nothing; a different stack of the
        // same item keeps the old baseline.
        if (PREVIOUS_ITEMS[slotIndex] != item || PREVIOUS_PERCENTAGES[slotIndex] < 0) {
            PREVIOUS_ITEMS[slotIndex] = item;
            PREVIOUS_PERCENTAGES[slotIndex] = percentage;

            return WarningLevel.NONE;
        }

        WarningLevel crossedLevel = detectCrossedLevel(PREVIOUS_PERCENTAGES[slotIndex], percentage, config);

        PREVIOUS_ITEMS[slotIndex] = item;
        PREVIOUS_PERCENTAGES[slotIndex] = percentage;

        return crossedLevel;
    }

    /**
     * Checks the lowest threshold first, so the most severe matching band wins. With alert 50,
     * warning 25 and critical 10, a value of 20 gives WARNING.
     */
    private static WarningLevel determineWarning(int percentage, AegisConfig config) {
        if (percentage <= config.criticalWarning3()) {
            return WarningLevel.CRITICAL;
        }

        if (percentage <= config.warning2()) {
            return WarningLevel.WARNING;
        }

        if (percentage <= config.alert1()) {
            return WarningLevel.ALERT;
        }

        return WarningLevel.NONE;
    }

    /**
     * Returns the most severe threshold crossed in one step. Going from 30 to 8 with the
     * thresholds above crosses all three and gives CRITICAL.
     */
    private static WarningLevel detectCrossedLevel(
        int previousPercentage,
        int currentPercentage,
        AegisConfig config
    ) {
        if (crossedThreshold(previousPercentage, currentPercentage, config.criticalWarning3())) {
            return WarningLevel.CRITICAL;
        }

        if (crossedThreshold(previousPercentage, currentPercentage, config.warning2())) {
            return WarningLevel.WARNING;
        }

        if (crossedThreshold(previousPercentage, currentPercentage, config.alert1())) {
            return WarningLevel.ALERT;
        }

        return WarningLevel.NONE;
    }

    /**
     * Counts only a move from strictly above to at or below, so rising values and staying at the
     * threshold never trigger again.
     */
    private static boolean crossedThreshold(
        int previousPercentage,
        int currentPercentage,
        int threshold
    ) {
        return previousPercentage > threshold && currentPercentage <= threshold;
    }

    /**
     * Louder and lower pitched for higher severity; tick never passes NONE, but the switch must
     * still cover it.
     */
    private static void playWarningSound(class_746 player, WarningLevel warningLevel) {
        float volume = switch (warningLevel) {
            case NONE -> 0.0F;
            case ALERT -> 0.75F;
            case WARNING -> 1.0F;
            case CRITICAL -> 1.25F;
        };

        float pitch = switch (warningLevel) {
            case NONE -> 1.0F;
            case ALERT -> 1.5F;
            case WARNING -> 1.2F;
            case CRITICAL -> 0.9F;
        };

        player.method_73183().method_8486(
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                class_3417.field_15239.comp_349(),
                class_3419.field_15248,
                volume,
                pitch,
                false
        );
    }

    private static void resetSlot(int slotIndex) {
        PREVIOUS_ITEMS[slotIndex] = null;
        PREVIOUS_PERCENTAGES[slotIndex] = -1;
        ACTIVE_WARNINGS[slotIndex] = WarningLevel.NONE;
    }

    private static void resetAll() {
        Arrays.fill(PREVIOUS_ITEMS, null);
        Arrays.fill(PREVIOUS_PERCENTAGES, -1);
        Arrays.fill(ACTIVE_WARNINGS, WarningLevel.NONE);
    }

    /**
     * Severity numbers order the levels for the comparison in tick.
     */
    @Environment(EnvType.CLIENT)
    public enum WarningLevel {
        NONE(0),
        ALERT(1),
        WARNING(2),
        CRITICAL(3);

        private final int severity;

        WarningLevel(int severity) {
            this.severity = severity;
        }

        public int severity() {
            return severity;
        }
    }
}
