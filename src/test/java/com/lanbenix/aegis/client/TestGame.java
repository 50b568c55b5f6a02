package com.lanbenix.aegis.client;

import com.lanbenix.aegis.client.config.AegisConfig;
import com.lanbenix.aegis.client.hud.AegisArmorHud;
import com.lanbenix.aegis.client.warning.AegisDurabilityWarningHandler;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * The game's side of a test: a player in a world with default settings, and a HUD drawn on a screen.
 */
public final class TestGame {
    public static final class_310 CLIENT = class_310.method_1551();

    private TestGame() {
    }

    /**
     * A fresh world and player. A tick with no player first clears what the warning handler kept.
     */
    public static class_746 enterWorld() {
        CLIENT.field_1724 = null;
        AegisDurabilityWarningHandler.tick(CLIENT);
        AegisConfig.INSTANCE.reset();
        CLIENT.field_1690.field_1842 = false;
        CLIENT.field_1687 = new class_638();
        CLIENT.field_1724 = new class_746(CLIENT.field_1687);
        return CLIENT.field_1724;
    }

    public static class_1799 stack(String item, int maxDamage, int damage) {
        return new class_1799(new class_1792(item), maxDamage, damage);
    }

    public static List<class_332.Draw> render(int width, int height) {
        class_332 graphics = new class_332(width, height);
        AegisArmorHud.render(graphics, new class_9779() {
        });
        return graphics.draws();
    }

    public static List<class_332.Draw> drawsOf(List<class_332.Draw> draws, String kind) {
        return draws.stream().filter(draw -> draw.kind().equals(kind)).toList();
    }
}
