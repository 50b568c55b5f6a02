/*
 * Tests the durability warning handler by ticking it directly, then reading the sounds recorded in
 * the world and the icons in a rendered HUD. A sound plays when a piece's remaining percentage
 * drops between two ticks from above a threshold to that threshold or below. First readings,
 * swapped items, disabled settings and a missing player stay silent. Each test starts in a fresh
 * world with reset settings.
 */
package com.lanbenix.aegis.client.warning;

import static com.lanbenix.aegis.client.TestGame.CLIENT;
import static com.lanbenix.aegis.client.TestGame.drawsOf;
import static com.lanbenix.aegis.client.TestGame.render;
import static com.lanbenix.aegis.client.TestGame.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbenix.aegis.client.TestGame;
import com.lanbenix.aegis.client.config.AegisConfig;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AegisDurabilityWarningHandlerTest {
    private final AegisConfig config = AegisConfig.INSTANCE;
    private class_746 player;

    @BeforeEach
    void enterWorld() {
        player = TestGame.enterWorld();
    }

    /**
     * Clears the world's sound list first, so each call returns only what this tick played, copied
     * so that a later clear cannot change it.
     */
    private List<class_638.PlayedSound> tick() {
        CLIENT.field_1687.sounds().clear();
        AegisDurabilityWarningHandler.tick(CLIENT);
        return List.copyOf(CLIENT.field_1687.sounds());
    }

    /**
     * Sets the stack's damage total rather than adding to it; the numbers below only work that
     * way.
     */
    private void damage(class_1304 slot, int damage) {
        player.method_6118(slot).method_7974(damage);
    }

    @Test
    void playsOneSoundAtTheMostSevereLevelCrossed() {
        // The helmet has 120 of 400 left (30%) and the chestplate 60 (15%). A first tick only
        // records these readings, so no sound plays.
        player.method_5673(class_1304.field_6169, stack("helmet", 400, 280));
        player.method_5673(class_1304.field_6174, stack("chestplate", 400, 340));
        assertEquals(List.of(), tick());

        // The helmet now has 16 of 400 left (4%), passing 25, 10 and 5, and the chestplate has 36
        // (9%), passing 10. Only one sound plays, at critical's pitch of 0.9.
        damage(class_1304.field_6169, 384);
        damage(class_1304.field_6174, 364);
        List<class_638.PlayedSound> sounds = tick();

        assertEquals(1, sounds.size());
        assertEquals("minecraft:entity.item.break players 1.25 0.9", sounds.get(0).sound().id() + " "
                + sounds.get(0).category() + " " + sounds.get(0).volume() + " " + sounds.get(0).pitch());
        // With nothing changed, the next tick is silent.
        assertEquals(List.of(), tick());
    }

    @Test
    void countsAThresholdOnlyWhenTheDurabilityFallsFromAboveItToItOrBelow() {
        // 11% left, then 10% after the next damage. Reaching the threshold exactly counts and
        // plays warning's pitch of 1.2.
        player.method_5673(class_1304.field_6169, stack("helmet", 100, 89));
        tick();

        damage(class_1304.field_6169, 90);
        List<class_638.PlayedSound> sounds = tick();
        assertEquals(1, sounds.size());
        assertEquals(1.2F, sounds.get(0).pitch());

        // A drop to 9% crosses no new threshold, and a rise back to 90% plays nothing.
        damage(class_1304.field_6169, 91);
        assertEquals(List.of(), tick());
        damage(class_1304.field_6169, 10);
        assertEquals(List.of(), tick());
    }

    @Test
    void staysSilentForAFirstReadingANewItemOrWhenTheSoundIsOff() {
        // A first reading already below critical stays silent.
        player.method_5673(class_1304.field_6169, stack("helmet", 100, 96));
        assertEquals(List.of(), tick());

        player.method_5673(class_1304.field_6169, stack("helmet", 100, 70));
        tick();
        // A different item at 4% is treated as new, so it makes no sound.
        player.method_5673(class_1304.field_6169, stack("other helmet", 100, 96));
        assertEquals(List.of(), tick());

        player.method_5673(class_1304.field_6174, stack("chestplate", 100, 70));
        tick();
        // The reading taken while the mod is disabled still counts, so re-enabling does not replay
        // the drop from 30% to 4%.
        config.toggleEnabled();
        damage(class_1304.field_6174, 96);
        assertEquals(List.of(), tick());
        config.toggleEnabled();
        assertEquals(List.of(), tick());

        player.method_5673(class_1304.field_6172, stack("leggings", 100, 70));
        tick();
        config.togglePlayBreakingSound();
        damage(class_1304.field_6172, 96);
        assertEquals(List.of(), tick());

        player.method_5673(class_1304.field_6166, stack("boots", 100, 70));
        tick();
        // A tick with no player clears the kept readings. The boots' drop after the player returns
        // is then a first reading and makes no sound.
        class_746 returning = player;
        CLIENT.field_1724 = null;
        tick();
        CLIENT.field_1724 = returning;
        config.togglePlayBreakingSound();
        damage(class_1304.field_6166, 96);
        assertEquals(List.of(), tick());
    }

    /**
     * Inclusive range check, used where the expected position is pinned down only to within a
     * pixel.
     */
    private static void assertBetween(int low, int high, int value) {
        assertTrue(value >= low && value <= high, value + " not in " + low + ".." + high);
    }

    @Test
    void activeLevelPutsItsIconOverThePiece() {
        // Levels are 20% for alert, 8% for warning and 4% for critical; the boots at 100% get no
        // icon.
        player.method_5673(class_1304.field_6169, stack("helmet", 100, 80));
        player.method_5673(class_1304.field_6174, stack("chestplate", 100, 92));
        player.method_5673(class_1304.field_6172, stack("leggings", 100, 96));
        player.method_5673(class_1304.field_6166, stack("boots", 100, 0));
        tick();

        List<class_332.Draw> icons = drawsOf(render(480, 270), "texture");
        assertEquals(List.of("aegis-armor:textures/gui/warning/classic/alert.png",
                "aegis-armor:textures/gui/warning/classic/warning.png",
                "aegis-armor:textures/gui/warning/classic/critical.png"),
                icons.stream().map(class_332.Draw::what).toList());
        // Each icon sits 4 right of its item's x (63, 83, 103), and about 16 above the row's 251.
        assertEquals(List.of(67, 87, 107), icons.stream().map(class_332.Draw::x).toList());
        assertBetween(234, 236, icons.get(0).y());

        // Shield style switches the texture folder, and TOP_CENTER puts the icon below its row at
        // about 29.
        config.nextWarningStyle();
        config.nextAnchor();
        icons = drawsOf(render(480, 270), "texture");
        assertEquals("aegis-armor:textures/gui/warning/shield/critical.png", icons.get(2).what());
        assertBetween(28, 30, icons.get(0).y());

        // Hiding warnings removes the icons, even though the recorded levels are unchanged.
        config.toggleShowWarning();
        assertEquals(List.of(), drawsOf(render(480, 270), "texture"));
    }

    @Test
    void verticalIconsSitBesideThePieceOnTheSideWithRoom() {
        player.method_5673(class_1304.field_6169, stack("helmet", 100, 80));
        tick();
        // Vertical layout on the left at HOTBAR puts the icon to the right of the piece, at about
        // 110.
        config.nextLayout();

        assertBetween(109, 111, drawsOf(render(480, 270), "texture").get(0).x());

        // Three steps reach BOTTOM, where the icon sits at about 25. On a screen only 30 wide it
        // lands at exactly 20.
        config.nextAnchor();
        config.nextAnchor();
        config.nextAnchor();
        assertBetween(24, 26, drawsOf(render(480, 270), "texture").get(0).x());
        assertEquals(20, drawsOf(render(30, 270), "texture").get(0).x());
    }
}
