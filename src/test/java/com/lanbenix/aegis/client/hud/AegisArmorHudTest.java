/*
 * Pins down the armor HUD's layout by rendering on a 480 by 270 screen and comparing draw records
 * by kind, name and position. Every test starts in a fresh world with default settings and four
 * armor pieces worn, with the helmet at 100 damage out of 400. Each test then changes settings or
 * slots and checks the item draws, slot sprites, durability bars and text, and the cases where
 * nothing is drawn.
 */
package com.lanbenix.aegis.client.hud;

import static com.lanbenix.aegis.client.TestGame.drawsOf;
import static com.lanbenix.aegis.client.TestGame.render;
import static com.lanbenix.aegis.client.TestGame.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbenix.aegis.client.TestGame;
import com.lanbenix.aegis.client.config.AegisAnchor;
import com.lanbenix.aegis.client.config.AegisConfig;
import com.lanbenix.aegis.client.config.AegisSide;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class AegisArmorHudTest {
    private final AegisConfig config = AegisConfig.INSTANCE;
    private class_746 player;

    @BeforeEach
    void wearFullSet() {
        player = TestGame.enterWorld();
        player.method_5673(class_1304.field_6169, stack("helmet", 400, 100));
        player.method_5673(class_1304.field_6174, stack("chestplate", 400, 0));
        player.method_5673(class_1304.field_6172, stack("leggings", 400, 0));
        player.method_5673(class_1304.field_6166, stack("boots", 400, 0));
    }

    /**
     * Flattens each draw to name@x,y, so a whole row compares as one string.
     */
    private static String positions(List<class_332.Draw> draws) {
        return draws.stream().map(draw -> draw.what() + "@" + draw.x() + "," + draw.y()).toList().toString();
    }

    /**
     * Each row gives the first piece's x and y, and each later piece sits 20 further right.
     * TOP_CENTER leaves 4 on each side of the centre 240: the left row's last piece ends at 220 +
     * 16 = 236, and the right row starts at 244. With TOP or BOTTOM on the RIGHT side, the last
     * piece ends at 400 + 60 + 16 = 476, which is 4 from the edge, the same margin as the left
     * side's 4.
     */
    @ParameterizedTest
    @CsvSource({
            "HOTBAR, LEFT, 63, 251", "HOTBAR, RIGHT, 341, 251",
            "TOP_CENTER, LEFT, 160, 5", "TOP_CENTER, RIGHT, 244, 5",
            "TOP, LEFT, 4, 5", "TOP, RIGHT, 400, 5",
            "BOTTOM, LEFT, 4, 250", "BOTTOM, RIGHT, 400, 250"})
    void drawsTheWornPiecesInARowAtTheAnchorAndSide(AegisAnchor anchor, AegisSide side, int x, int y) {
        // The config has no setter for enums, so the test steps with next until the wanted value
        // comes up.
        while (config.anchor() != anchor) {
            config.nextAnchor();
        }
        while (config.side() != side) {
            config.nextSide();
        }

        assertEquals("[helmet@" + x + "," + y + ", chestplate@" + (x + 20) + "," + y + ", leggings@" + (x + 40) + ","
                + y + ", boots@" + (x + 60) + "," + y + "]", positions(drawsOf(render(480, 270), "item")));
    }

    @Test
    void leavesRoomForAnOffhandOnItsSideAndClosesGapsOfEmptySlots() {
        // With a shield in the offhand, the left row starts 29 further left, at 34 instead of 63.
        player.method_5673(class_1304.field_6171, stack("shield", 336, 0));
        assertEquals("[helmet@34,251, chestplate@54,251, leggings@74,251, boots@94,251]",
                positions(drawsOf(render(480, 270), "item")));

        // After setMainArm, the left row no longer moves for the shield. With chest and legs
        // emptied, the two remaining pieces close up against the full row's right end: 103 and
        // 123, where the full row spans 63 to 123.
        player.setMainArm(class_1306.field_6182);
        player.method_5673(class_1304.field_6174, class_1799.field_8037);
        player.method_5673(class_1304.field_6172, class_1799.field_8037);
        assertEquals("[helmet@103,251, boots@123,251]", positions(drawsOf(render(480, 270), "item")));
    }

    @Test
    void stylesDrawTheirOwnSlotBackgroundsUnderTheItems() {
        // The hotbar sprites are listed right to left, and the very first draw is a sprite, so the
        // backgrounds go down before the items.
        List<class_332.Draw> draws = render(480, 270);
        assertEquals("[minecraft:hud/hotbar@121,248, minecraft:hud/hotbar@101,248, minecraft:hud/hotbar@81,248, "
                + "minecraft:hud/hotbar@60,248]", positions(drawsOf(draws, "sprite")));
        assertEquals("sprite", draws.get(0).kind());

        // ROUNDED uses the hotbar_offhand_left sprite, placed 20 apart from 60 at y 247.
        config.nextStyle();
        assertEquals("[minecraft:hud/hotbar_offhand_left@120,247, minecraft:hud/hotbar_offhand_left@100,247, "
                + "minecraft:hud/hotbar_offhand_left@80,247, minecraft:hud/hotbar_offhand_left@60,247]",
                positions(drawsOf(render(480, 270), "sprite")));
    }

    @Test
    void verticalLayoutStacksThePiecesDownATurnedStrip() {
        // Right side, vertical layout, with chest and legs empty. The two pieces stack with no
        // gap: the boots keep the row's y of 251, and the helmet sits 20 above at 231, both at the
        // right side's x of 341.
        config.nextSide();
        config.nextLayout();
        player.method_5673(class_1304.field_6174, class_1799.field_8037);
        player.method_5673(class_1304.field_6172, class_1799.field_8037);

        List<class_332.Draw> draws = render(480, 270);
        assertEquals("[helmet@341,231, boots@341,251]", positions(drawsOf(draws, "item")));
        assertEquals("[minecraft:hud/hotbar@360,249, minecraft:hud/hotbar@360,228]",
                positions(drawsOf(draws, "sprite")));
    }

    @Test
    void showsDurabilityAsABarANumberOrAPercentage() {
        // An elytra with max damage 0 gets no bar and no text, so only three numbers appear below.
        player.method_5673(class_1304.field_6166, stack("elytra", 0, 0));
        class_1799 helmet = player.method_6118(class_1304.field_6169);
        // The first number is drawn in the helmet's method_31580 colour with the alpha byte forced
        // to FF.
        int colour = 0xFF000000 | helmet.method_31580();

        assertEquals("[helmet@63,251]", positions(drawsOf(render(480, 270), "bar")));

        config.nextDurabilityDisplay();
        List<class_332.Draw> numbers = drawsOf(render(480, 270), "text");
        // Numeric shows the remaining points, 400 - 100 = 300 for the helmet, and 400 for the
        // undamaged pieces.
        assertEquals("[300@65,260, 400@85,260, 400@105,260]", positions(numbers));
        assertEquals(colour, numbers.get(0).color());

        config.nextDurabilityDisplay();
        // Percentages floor remaining * 100 / max: 300 * 100 / 400 = 75. The wider 100% text
        // starts 2 further left than 75% does.
        assertEquals("[75%@65,260, 100%@83,260, 100%@103,260]", positions(drawsOf(render(480, 270), "text")));
    }

    @Test
    void drawsNothingWhenDisabledHiddenOrWithoutArmorOrPlayer() {
        // Nothing may be drawn when the mod is disabled, when field_1842 is true, when only an
        // offhand item is held, or when there is no player.
        config.toggleEnabled();
        assertTrue(render(480, 270).isEmpty());
        config.toggleEnabled();

        TestGame.CLIENT.field_1690.field_1842 = true;
        assertTrue(render(480, 270).isEmpty());
        TestGame.CLIENT.field_1690.field_1842 = false;

        for (class_1304 slot : List.of(class_1304.field_6169, class_1304.field_6174, class_1304.field_6172,
                class_1304.field_6166)) {
            player.method_5673(slot, class_1799.field_8037);
        }
        player.method_5673(class_1304.field_6171, stack("shield", 336, 0));
        assertTrue(render(480, 270).isEmpty());

        TestGame.CLIENT.field_1724 = null;
        assertTrue(render(480, 270).isEmpty());
    }
}
