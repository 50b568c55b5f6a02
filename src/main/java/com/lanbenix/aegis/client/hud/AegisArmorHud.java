/*
 * Draws a compact strip of item stacks taken from field_1724 through method_6118, with a
 * background behind each stack whose method_7960 is false, an optional durability bar or number,
 * and an optional bouncing warning icon. render is the entry point: it reads AegisConfig.INSTANCE,
 * collects four stacks in a fixed slot order, counts the non-empty ones and places the strip with
 * calculateHudOrigin from anchor, side, layout and that count. All backgrounds are drawn first,
 * then renderArmorItems draws each stack, its durability display and its warning icon. Empty slots
 * take no space: both passes give the non-empty stacks consecutive visible indices in slot order,
 * so backgrounds and items line up.
 */
package com.lanbenix.aegis.client.hud;

import com.lanbenix.aegis.client.ArmorDurability;
import com.lanbenix.aegis.client.config.AegisAnchor;
import com.lanbenix.aegis.client.config.AegisConfig;
import com.lanbenix.aegis.client.config.AegisLayout;
import com.lanbenix.aegis.client.config.AegisSide;
import com.lanbenix.aegis.client.config.AegisStyle;
import com.lanbenix.aegis.client.config.DurabilityDisplay;
import com.lanbenix.aegis.client.config.WarningStyle;
import com.lanbenix.aegis.client.warning.AegisDurabilityWarningHandler;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Holds only static members behind a private constructor, so it is never instantiated and keeps no
 * state between frames.
 */
@Environment(EnvType.CLIENT)
public final class AegisArmorHud {
    private static final int ARMOR_SLOT_COUNT = 4;
    /**
     * Distance between neighbouring slots along the strip; a strip of n visible stacks is 22 + (n
     * - 1) * 20 pixels long, for example 82 for four.
     */
    private static final int ARMOR_STEP = 20;
    private static final int ARMOR_ITEM_OFFSET_X = 3;
    private static final int ARMOR_ITEM_OFFSET_Y = 3;
    private static final int ARMOR_ITEM_SIZE = 16;
    private static final int HORIZONTAL_HUD_HEIGHT = 22;
    private static final int VERTICAL_HUD_WIDTH = 22;
    private static final int HOTBAR_SLOT_HEIGHT = 22;
    private static final int HOTBAR_FULL_WIDTH = 182;
    /**
     * 91, used to step from the screen centre to the edge of a centred 182-pixel span when the
     * HOTBAR anchor is used.
     */
    private static final int HOTBAR_HALF_WIDTH = HOTBAR_FULL_WIDTH / 2;
    private static final int HUD_GAP = 7;
    private static final int OFFHAND_WIDTH = 29;
    private static final int OFFHAND_HEIGHT = 24;
    private static final int ROUNDED_RENDER_HEIGHT = 23;
    private static final int NORMAL_OFFHAND_RENDER_WIDTH = 21;
    private static final int LAST_OFFHAND_RENDER_WIDTH = 22;
    private static final int ROUNDED_BACKGROUND_OFFSET_X = -1;
    private static final int ROUNDED_BACKGROUND_OFFSET_Y = -1;
    /**
     * The durability text is scaled to fit ARMOR_ITEM_SIZE pixels, but the scale never leaves the
     * range 0.55 to 0.75.
     */
    private static final float DURABILITY_TEXT_MIN_SCALE = 0.55F;
    private static final float DURABILITY_TEXT_MAX_SCALE = 0.75F;
    private static final int DURABILITY_TEXT_TARGET_WIDTH = ARMOR_ITEM_SIZE;
    private static final float DURABILITY_TEXT_CENTER_X = ARMOR_ITEM_SIZE / 2.0F;
    private static final float DURABILITY_TEXT_Y = 9.0F;
    private static final int WARNING_TEXTURE_SIZE = 8;
    private static final int WARNING_HORIZONTAL_OFFSET_X = 4;
    private static final int WARNING_HORIZONTAL_OFFSET_Y = -15;
    private static final int WARNING_VERTICAL_GAP = 4;
    private static final int WARNING_TOP_OFFSET_Y = HUD_GAP;
    private static final int WARNING_SCREEN_MARGIN = 2;
    /**
     * The icon moves between 0 and 2 pixels; at 12 radians per second one bounce cycle lasts about
     * 0.52 seconds.
     */
    private static final double WARNING_BOUNCE_HEIGHT = 2.0D;
    private static final double WARNING_BOUNCE_SPEED = 12.0D;
    private static final int SCREEN_MARGIN = 1;
    private static final int TOP_ANCHOR_OFFSET_Y = SCREEN_MARGIN;
    private static final int GENERAL_GAP = SCREEN_MARGIN;

    private static final class_2960 HOTBAR_SPRITE = class_2960.method_60656("hud/hotbar");
    private static final class_2960 OFFHAND_LEFT_SPRITE = class_2960.method_60656("hud/hotbar_offhand_left");
    /**
     * Each icon is looked up under the aegis-armor namespace, for example
     * textures/gui/warning/shield/critical.png.
     */
    private static final class_2960 CLASSIC_ALERT_TEXTURE = warningTexture("classic/alert.png");
    private static final class_2960 CLASSIC_WARNING_TEXTURE = warningTexture("classic/warning.png");
    private static final class_2960 CLASSIC_CRITICAL_TEXTURE = warningTexture("classic/critical.png");
    private static final class_2960 SHIELD_ALERT_TEXTURE = warningTexture("shield/alert.png");
    private static final class_2960 SHIELD_WARNING_TEXTURE = warningTexture("shield/warning.png");
    private static final class_2960 SHIELD_CRITICAL_TEXTURE = warningTexture("shield/critical.png");

    private AegisArmorHud() {}

    private static class_2960 warningTexture(String file) {
        return class_2960.method_60655("aegis-armor", "textures/gui/warning/" + file);
    }

    /**
     * Returns without drawing when the config is disabled, field_1724 is null,
     * field_1690.field_1842 is set, or all four stacks are empty; deltaTracker is unused, because
     * the icon bounce reads the wall clock.
     */
    public static void render(class_332 graphics, class_9779 deltaTracker) {
        class_310 minecraft = class_310.method_1551();
        AegisConfig config = AegisConfig.INSTANCE;

        if (!config.enabled() || minecraft.field_1724 == null || minecraft.field_1690.field_1842) {
            return;
        }

        List<class_1799> armor = collectArmor(minecraft);
        int visibleArmorCount = countVisibleArmor(armor);
        if (visibleArmorCount == 0) {
            return;
        }

        // Any layout other than HORIZONTAL takes the vertical path.
        boolean horizontal = config.layout() == AegisLayout.HORIZONTAL;

        Position hudOrigin = calculateHudOrigin(
                minecraft,
                graphics.method_51421(),
                graphics.method_51443(),
                config.anchor(),
                config.side(),
                horizontal,
                visibleArmorCount
        );

        // Vertical backgrounds reuse the horizontal drawing under a rotation, while the items
        // themselves are placed with plain vertical offsets.
        if (horizontal) {
            renderHorizontalBackgrounds(graphics, armor, hudOrigin.x(), hudOrigin.y(), config.style(), visibleArmorCount);
        } else {
            renderRotatedVerticalBackgrounds(graphics, armor, hudOrigin.x(), hudOrigin.y(), config.style(), visibleArmorCount);
        }

        renderArmorItems(
                graphics,
                minecraft,
                armor,
                hudOrigin,
                horizontal,
                config.anchor(),
                config.side(),
                config.durabilityDisplay(),
                config.showWarning(),
                config.warningStyle()
        );
    }

    /**
     * This order fixes armorIndex for the rest of the class: 0 is the field_6169 stack and 3 the
     * field_6166 stack, and renderWarningIcon passes that index to getActiveWarning.
     */
    private static List<class_1799> collectArmor(class_310 minecraft) {
        return List.of(
                minecraft.field_1724.method_6118(class_1304.field_6169),
                minecraft.field_1724.method_6118(class_1304.field_6174),
                minecraft.field_1724.method_6118(class_1304.field_6172),
                minecraft.field_1724.method_6118(class_1304.field_6166)
        );
    }

    private static int countVisibleArmor(List<class_1799> armor) {
        int count = 0;

        for (class_1799 stack : armor) {
            if (!stack.method_7960()) {
                count++;
            }
        }

        return count;
    }

    private static void renderHorizontalBackgrounds(
            class_332 graphics,
            List<class_1799> armor,
            int originX,
            int originY,
            AegisStyle style,
            int visibleArmorCount
    ) {
        // Walks the slots from last to first while counting down from count - 1, so non-empty
        // stacks still get indices 0..n-1 in slot order; with slots [A, empty, C, D], D gets 2, C
        // gets 1 and A gets 0, the same indices renderArmorItems assigns.
        int visibleIndex = visibleArmorCount - 1;

        for (int armorIndex = ARMOR_SLOT_COUNT - 1; armorIndex >= 0; armorIndex--) {
            class_1799 stack = armor.get(armorIndex);
            if (stack.method_7960()) {
                continue;
            }

            // One pixel of GENERAL_GAP plus 20 per index, so with origin 0 index 2 starts at x 41.
            int logicalX = originX + GENERAL_GAP + visibleIndex * ARMOR_STEP;

            switch (style) {
                case HOTBAR -> renderCompactHotbarSlot(
                        graphics,
                        logicalX,
                        originY,
                        visibleIndex,
                        visibleArmorCount
                );
                case ROUNDED -> renderCompactRoundedSlot(
                        graphics,
                        logicalX + ROUNDED_BACKGROUND_OFFSET_X,
                        originY + ROUNDED_BACKGROUND_OFFSET_Y,
                        visibleIndex,
                        visibleArmorCount
                );
            }

            visibleIndex--;
        }
    }

    private static void renderRotatedVerticalBackgrounds(
            class_332 graphics,
            List<class_1799> armor,
            int originX,
            int originY,
            AegisStyle style,
            int visibleArmorCount
    ) {
        // Translating to (originX + 22, originY) before the rotation maps local (x, y) to (originX
        // + 22 - y, originY + x), so the 22-pixel-tall strip fills originX to originX + 22 and
        // runs down the screen from originY.
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(originX + VERTICAL_HUD_WIDTH, originY);
        // Quarter turn so the horizontal strip is drawn vertically
        graphics.method_51448().rotate((float) (Math.PI / 2));

        // The origin is zero here because the translation already carries the position.
        renderHorizontalBackgrounds(
                graphics,
                armor,
                0,
                0,
                style,
                visibleArmorCount
        );

        // Popping restores the unrotated matrix before the items are drawn in screen coordinates.
        graphics.method_51448().popMatrix();
    }

    private static void renderArmorItems(
            class_332 graphics,
            class_310 minecraft,
            List<class_1799> armor,
            Position hudOrigin,
            boolean horizontal,
            AegisAnchor anchor,
            AegisSide side,
            DurabilityDisplay durabilityDisplay,
            boolean showWarning,
            WarningStyle warningStyle
    ) {
        // Counts up in slot order, which reproduces the indices the background pass gave while
        // counting down.
        int visibleIndex = 0;

        for (int armorIndex = 0; armorIndex < ARMOR_SLOT_COUNT; armorIndex++) {
            class_1799 stack = armor.get(armorIndex);
            if (stack.method_7960()) {
                continue;
            }

            // Must use the same origin and step as the background pass, or items drift off their
            // slots.
            Position itemPosition = calculateArmorItemPosition(hudOrigin, visibleIndex, horizontal);

            graphics.method_51427(stack, itemPosition.x(), itemPosition.y());
            renderDurabilityDisplay(graphics, minecraft, stack, itemPosition, durabilityDisplay);
            // Warnings are looked up per slot index, not per visible index, so a warning stays
            // with its slot even when earlier slots are empty.
            if (showWarning) {
                renderWarningIcon(
                        graphics,
                        itemPosition,
                        armorIndex,
                        warningStyle,
                        horizontal,
                        anchor,
                        side
                );
            }
            visibleIndex++;
        }
    }

    /**
     * For origin (100, 50) and index 2 this gives (143, 53) in a horizontal strip and (103, 93) in
     * a vertical one.
     */
    private static Position calculateArmorItemPosition(Position hudOrigin, int visibleIndex, boolean horizontal) {
        int offset = visibleIndex * ARMOR_STEP;

        return new Position(
                hudOrigin.x() + ARMOR_ITEM_OFFSET_X + (horizontal ? offset : 0),
                hudOrigin.y() + ARMOR_ITEM_OFFSET_Y + (horizontal ? 0 : offset)
        );
    }

    private static void renderDurabilityDisplay(
            class_332 graphics,
            class_310 minecraft,
            class_1799 stack,
            Position itemPosition,
            DurabilityDisplay durabilityDisplay
    ) {
        // Only stacks for which method_7963 is true get any durability display.
        if (!stack.method_7963()) {
            return;
        }

        switch (durabilityDisplay) {
            case BAR -> graphics.method_51431(minecraft.field_1772, stack, itemPosition.x(), itemPosition.y());
            case NUMERIC -> renderDurabilityText(
                    graphics,
                    minecraft,
                    stack,
                    Integer.toString(ArmorDurability.remaining(stack)),
                    itemPosition
            );
            case PERCENTAGES -> renderDurabilityText(
                    graphics,
                    minecraft,
                    stack,
                    ArmorDurability.percentage(stack) + "%",
                    itemPosition
            );
        }
    }

    private static void renderDurabilityText(
            class_332 graphics,
            class_310 minecraft,
            class_1799 stack,
            String text,
            Position itemPosition
    ) {
        // The zero-width guard prevents a division by zero in the scale below.
        int textWidth = minecraft.field_1772.method_1727(text);
        if (textWidth <= 0) {
            return;
        }

        // OR-ing sets the top byte to 0xFF, so the colour from method_31580 is drawn fully opaque
        // whatever its own top byte holds.
        int durabilityColor = 0xFF000000 | stack.method_31580();

        // A 20-pixel text gives 0.8, clamped to 0.75; a 40-pixel text gives 0.4, raised to 0.55; a
        // 24-pixel text keeps about 0.667.
        float textScale = DURABILITY_TEXT_TARGET_WIDTH / (float) textWidth;
        textScale = Math.max(DURABILITY_TEXT_MIN_SCALE, Math.min(DURABILITY_TEXT_MAX_SCALE, textScale));

        // These positions are divided by the scale because they are applied after
        // scale(textScale); with scale 0.75 and width 20 the centre is 10.67, localX rounds to 1
        // and localY is 12, landing 0.75 and 9 pixels from the item corner.
        float localCenterX = DURABILITY_TEXT_CENTER_X / textScale;
        float localX = localCenterX - textWidth / 2.0F;
        float localY = DURABILITY_TEXT_Y / textScale;

        // The push and pop keep the translation and scale from affecting later drawing.
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(itemPosition.x(), itemPosition.y());
        graphics.method_51448().scale(textScale, textScale);

        graphics.method_51433(
                minecraft.field_1772,
                text,
                Math.round(localX),
                Math.round(localY),
                durabilityColor,
                true
        );

        graphics.method_51448().popMatrix();
    }

    private static void renderWarningIcon(
            class_332 graphics,
            Position itemPosition,
            int armorIndex,
            WarningStyle warningStyle,
            boolean horizontal,
            AegisAnchor anchor,
            AegisSide side
    ) {
        // NONE means no icon, so the texture lookup below never receives NONE from here.
        AegisDurabilityWarningHandler.WarningLevel warningLevel =
                AegisDurabilityWarningHandler.getActiveWarning(armorIndex);

        if (warningLevel == AegisDurabilityWarningHandler.WarningLevel.NONE) {
            return;
        }

        class_2960 texture = getWarningTexture(warningStyle, warningLevel);
        double time = System.currentTimeMillis() / 1000.0D;
        // The sine is shifted from [-1, 1] to [0, 1], doubled and rounded, so bounceOffset is 0, 1
        // or 2; every icon reads the same clock, so all of them bounce in phase.
        double bounce = (Math.sin(time * WARNING_BOUNCE_SPEED) + 1.0D) / 2.0D;
        int bounceOffset = (int) Math.round(bounce * WARNING_BOUNCE_HEIGHT);

        Position warningPosition = calculateWarningPosition(
                graphics,
                itemPosition,
                bounceOffset,
                horizontal,
                anchor,
                side
        );

        graphics.method_25290(
                class_10799.field_56883,
                texture,
                warningPosition.x(),
                warningPosition.y(),
                0.0F,
                0.0F,
                WARNING_TEXTURE_SIZE,
                WARNING_TEXTURE_SIZE,
                WARNING_TEXTURE_SIZE,
                WARNING_TEXTURE_SIZE
        );
    }

    /**
     * In a vertical strip the icon goes beside the item and bounces sideways; in a horizontal
     * strip it goes below the item for TOP and TOP_CENTER and above it otherwise. In every case
     * the bounce pushes it away from the item, and the result is clamped to the screen.
     */
    private static Position calculateWarningPosition(
            class_332 graphics,
            Position itemPosition,
            int bounceOffset,
            boolean horizontal,
            AegisAnchor anchor,
            AegisSide side
    ) {
        int warningX;
        int warningY;

        if (!horizontal) {
            warningY = itemPosition.y() + WARNING_VERTICAL_GAP;

            // 8 + 4 + 2 = 14 pixels: the icon, its gap and the full bounce.
            int requiredSpace = WARNING_TEXTURE_SIZE + WARNING_HORIZONTAL_OFFSET_X + (int) Math.ceil(WARNING_BOUNCE_HEIGHT);
            int availableLeft = itemPosition.x() - WARNING_SCREEN_MARGIN;
            int availableRight = graphics.method_51421() - (itemPosition.x() + ARMOR_ITEM_SIZE) - WARNING_SCREEN_MARGIN;
            // With the HOTBAR anchor the right side is preferred when the strip's side is RIGHT;
            // with other anchors, when it is LEFT. For TOP, LEFT, item x 4 and screen width 480,
            // availableRight is 458, so the icon goes right at x 24 to 26.
            boolean preferRight = anchor == AegisAnchor.HOTBAR
                    ? side == AegisSide.RIGHT
                    : side == AegisSide.LEFT;
            boolean useRight;

            if (preferRight && availableRight >= requiredSpace) {
                useRight = true;
            } else if (!preferRight && availableLeft >= requiredSpace) {
                useRight = false;
            } else {
                // When the preferred side lacks room, the side with more room wins, and a tie goes
                // right.
                useRight = availableRight >= availableLeft;
            }

            if (useRight) {
                warningX = itemPosition.x() + ARMOR_ITEM_SIZE + WARNING_HORIZONTAL_OFFSET_X + bounceOffset;
            } else {
                warningX = itemPosition.x() - WARNING_TEXTURE_SIZE - WARNING_HORIZONTAL_OFFSET_X - bounceOffset;
            }
        } else if (anchor == AegisAnchor.TOP_CENTER || anchor == AegisAnchor.TOP) {
            // 16 + 7 puts the icon 7 pixels below the item's bottom edge.
            warningX = itemPosition.x() + WARNING_HORIZONTAL_OFFSET_X;
            warningY = itemPosition.y() + ARMOR_ITEM_SIZE + WARNING_TOP_OFFSET_Y + bounceOffset;
        } else {
            // 15 pixels above the item's top, with the bounce lifting it further.
            warningX = itemPosition.x() + WARNING_HORIZONTAL_OFFSET_X;
            warningY = itemPosition.y() + WARNING_HORIZONTAL_OFFSET_Y - bounceOffset;
        }

        return clampWarningToScreen(graphics, warningX, warningY);
    }

    /**
     * Keeps the icon within [2, width - 10] and [2, height - 10]; if the screen is too small for
     * that range, the outer Math.max makes 2 win.
     */
    private static Position clampWarningToScreen(class_332 graphics, int warningX, int warningY) {
        int maximumX = graphics.method_51421() - WARNING_TEXTURE_SIZE - WARNING_SCREEN_MARGIN;
        int maximumY = graphics.method_51443() - WARNING_TEXTURE_SIZE - WARNING_SCREEN_MARGIN;

        return new Position(
                Math.max(WARNING_SCREEN_MARGIN, Math.min(maximumX, warningX)),
                Math.max(WARNING_SCREEN_MARGIN, Math.min(maximumY, warningY))
        );
    }

    private static class_2960 getWarningTexture(
            WarningStyle warningStyle,
            AegisDurabilityWarningHandler.WarningLevel warningLevel
    ) {
        return switch (warningStyle) {
            case CLASSIC -> switch (warningLevel) {
                case ALERT -> CLASSIC_ALERT_TEXTURE;
                case WARNING -> CLASSIC_WARNING_TEXTURE;
                case CRITICAL -> CLASSIC_CRITICAL_TEXTURE;
                // Needed for an exhaustive switch; renderWarningIcon returns before a NONE level
                // gets here.
                case NONE -> CLASSIC_ALERT_TEXTURE;
            };
            case SHIELD -> switch (warningLevel) {
                case ALERT -> SHIELD_ALERT_TEXTURE;
                case WARNING -> SHIELD_WARNING_TEXTURE;
                case CRITICAL -> SHIELD_CRITICAL_TEXTURE;
                case NONE -> SHIELD_ALERT_TEXTURE;
            };
        };
    }

    /**
     * Cuts pieces from the 182 by 22 sprite: a 21-pixel left cap from source x 0, shifted one
     * pixel left; 20-pixel middles from x 21; and a 21-pixel right cap from x 161, which ends at
     * the sprite's right edge. Three visible stacks get cap, middle, cap.
     */
    private static void renderCompactHotbarSlot(
            class_332 graphics,
            int logicalX,
            int y,
            int visibleIndex,
            int visibleCount
    ) {
        int destinationX = logicalX;
        boolean first = visibleIndex == 0;
        boolean last = visibleIndex == visibleCount - 1;

        int sourceX;
        int renderWidth;

        // Checked first, so a single visible stack gets only the left cap.
        if (visibleCount == 1 || first) {
            sourceX = 0;
            destinationX = logicalX + ROUNDED_BACKGROUND_OFFSET_X;
            renderWidth = NORMAL_OFFHAND_RENDER_WIDTH;
        } else if (last) {
            sourceX = 161;
            renderWidth = NORMAL_OFFHAND_RENDER_WIDTH;
        } else {
            sourceX = 21;
            renderWidth = ARMOR_STEP;
        }

        graphics.method_70846(
                class_10799.field_56883,
                HOTBAR_SPRITE,
                HOTBAR_FULL_WIDTH,
                HOTBAR_SLOT_HEIGHT,
                sourceX,
                0,
                destinationX,
                y,
                renderWidth,
                HOTBAR_SLOT_HEIGHT
        );
    }

    /**
     * Copies the leftmost 21 columns (22 for the last slot) and 23 rows of the 29 by 24 sprite;
     * with the 20-pixel step, neighbouring pieces overlap by one or more pixels.
     */
    private static void renderCompactRoundedSlot(
            class_332 graphics,
            int x,
            int y,
            int visibleIndex,
            int visibleCount
    ) {
        int renderWidth = visibleIndex == visibleCount - 1
                ? LAST_OFFHAND_RENDER_WIDTH
                : NORMAL_OFFHAND_RENDER_WIDTH;

        graphics.method_70846(
                class_10799.field_56883,
                OFFHAND_LEFT_SPRITE,
                OFFHAND_WIDTH,
                OFFHAND_HEIGHT,
                0,
                0,
                x,
                y,
                renderWidth,
                ROUNDED_RENDER_HEIGHT
        );
    }

    /**
     * For HOTBAR, LEFT, horizontal, four stacks on a 480 by 270 screen: y = 270 - 22 = 248 and x =
     * 240 - 91 - 7 - 82 = 60; with a non-empty offhand on that side the gap becomes 36 and x
     * becomes 31.
     */
    private static Position calculateHudOrigin(
            class_310 minecraft,
            int screenWidth,
            int screenHeight,
            AegisAnchor anchor,
            AegisSide side,
            boolean horizontal,
            int visibleArmorCount
    ) {
        int hudLength = calculateCompactHudLength(visibleArmorCount);
        int hudWidth = horizontal ? hudLength : VERTICAL_HUD_WIDTH;
        int hudHeight = horizontal ? HORIZONTAL_HUD_HEIGHT : hudLength;

        int x;
        int y;

        switch (anchor) {
            case HOTBAR -> {
                // Flush with the bottom edge, unlike BOTTOM, which leaves SCREEN_MARGIN.
                y = screenHeight - hudHeight;

                int distanceFromHotbar = HUD_GAP;

                // Adds the 29-pixel OFFHAND_WIDTH so the strip clears the offhand slot drawn on
                // the same side.
                if (isOffhandOnHudSide(minecraft, side)) {
                    distanceFromHotbar += OFFHAND_WIDTH;
                }

                if (side == AegisSide.LEFT) {
                    x = screenWidth / 2 - HOTBAR_HALF_WIDTH - distanceFromHotbar - hudWidth;
                } else {
                    x = screenWidth / 2 + HOTBAR_HALF_WIDTH + distanceFromHotbar;
                }
            }

            case TOP_CENTER -> {
                // Both top anchors start at y 2, one pixel below TOP_ANCHOR_OFFSET_Y.
                y = TOP_ANCHOR_OFFSET_Y + 1;
                // A left strip ends one pixel left of the centre line, and a right strip starts
                // one pixel right of it.
                x = side == AegisSide.LEFT
                        ? screenWidth / 2 - GENERAL_GAP - hudWidth
                        : screenWidth / 2 + GENERAL_GAP;
            }

            case TOP -> {
                y = TOP_ANCHOR_OFFSET_Y + 1;
                x = side == AegisSide.LEFT
                        ? SCREEN_MARGIN
                        : screenWidth - hudWidth - SCREEN_MARGIN;
            }

            case BOTTOM -> {
                y = screenHeight - hudHeight - SCREEN_MARGIN;
                x = side == AegisSide.LEFT
                        ? SCREEN_MARGIN
                        : screenWidth - hudWidth - SCREEN_MARGIN;
            }

            // Any other anchor value puts the strip at (1, 1).
            default -> {
                x = SCREEN_MARGIN;
                y = SCREEN_MARGIN;
            }
        }

        return new Position(x, y);
    }

    /**
     * A non-positive count gives 0, although render returns before calling this with zero.
     */
    private static int calculateCompactHudLength(int visibleArmorCount) {
        if (visibleArmorCount <= 0) {
            return 0;
        }

        return HORIZONTAL_HUD_HEIGHT + (visibleArmorCount - 1) * ARMOR_STEP;
    }

    /**
     * Returns false when field_1724 is null or its method_6079 stack is empty, so no extra offhand
     * gap is added.
     */
    private static boolean isOffhandOnHudSide(class_310 minecraft, AegisSide hudSide) {
        if (minecraft.field_1724 == null || minecraft.field_1724.method_6079().method_7960()) {
            return false;
        }

        // The offhand sits on the side opposite the main arm
        AegisSide vanillaOffhandSide =
                minecraft.field_1724.method_6068() == class_1306.field_6183
                        ? AegisSide.LEFT
                        : AegisSide.RIGHT;

        return hudSide == vanillaOffhandSide;
    }

    /**
     * Screen-space pixel coordinate shared by the strip origin, item positions and warning icon
     * positions.
     */
    @Environment(EnvType.CLIENT)
    private record Position(int x, int y) {
    }
}
