/*
 * Holds the single shared set of HUD and warning settings, which start from the defaults reset()
 * writes. Callers read values through the accessors and change them only by toggling a boolean,
 * moving an enum to its next constant, or setting one of the three thresholds. Nothing here
 * persists a change, so that is left to AegisConfigManager. Because INSTANCE is one mutable
 * object, every reader sees a change at once.
 */
package com.lanbenix.aegis.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The mod's settings. AegisConfigManager writes the fields below to the config file by name.
 */
@Environment(EnvType.CLIENT)
public final class AegisConfig {
    /**
     * The only instance, since the constructor is private; AegisConfigManager loads into this same
     * object rather than replacing it.
     */
    public static final AegisConfig INSTANCE = new AegisConfig();

    private boolean enabled;
    private AegisAnchor anchor;
    private AegisSide side;
    private AegisLayout layout;
    private AegisStyle style;
    private DurabilityDisplay durabilityDisplay;
    private boolean showWarning;
    private WarningStyle warningStyle;
    private boolean playBreakingSound;
    /**
     * Percent thresholds for the three warning levels, 25, 10 and 5 by default; the setters accept
     * any int, with no check on range or order.
     */
    private int alert1;
    private int warning2;
    private int criticalWarning3;

    /**
     * Starting from reset() keeps the defaults in one place.
     */
    private AegisConfig() {
        reset();
    }

    /**
     * Sets every field back to its default. A field added to the class must also be set here, or
     * reset leaves its earlier value and the constructor leaves it at Java's zero value.
     */
    public void reset() {
        enabled = true;
        anchor = AegisAnchor.HOTBAR;
        side = AegisSide.LEFT;
        layout = AegisLayout.HORIZONTAL;
        style = AegisStyle.HOTBAR;
        durabilityDisplay = DurabilityDisplay.BAR;
        showWarning = true;
        warningStyle = WarningStyle.CLASSIC;
        playBreakingSound = true;
        alert1 = 25;
        warning2 = 10;
        criticalWarning3 = 5;
    }

    public boolean enabled() {
        return enabled;
    }

    public AegisAnchor anchor() {
        return anchor;
    }

    public AegisSide side() {
        return side;
    }

    public AegisLayout layout() {
        return layout;
    }

    public AegisStyle style() {
        return style;
    }

    public DurabilityDisplay durabilityDisplay() {
        return durabilityDisplay;
    }

    public boolean showWarning() {
        return showWarning;
    }

    public WarningStyle warningStyle() {
        return warningStyle;
    }

    public boolean playBreakingSound() {
        return playBreakingSound;
    }

    public int alert1() {
        return alert1;
    }

    public int warning2() {
        return warning2;
    }

    public int criticalWarning3() {
        return criticalWarning3;
    }

    public void toggleEnabled() {
        enabled = !enabled;
    }

    public void toggleShowWarning() {
        showWarning = !showWarning;
    }

    public void togglePlayBreakingSound() {
        playBreakingSound = !playBreakingSound;
    }

    /**
     * Each next call moves one step in declaration order and wraps, so BOTTOM goes back to HOTBAR.
     */
    public void nextAnchor() {
        anchor = next(anchor);
    }

    public void nextSide() {
        side = next(side);
    }

    public void nextLayout() {
        layout = next(layout);
    }

    public void nextStyle() {
        style = next(style);
    }

    public void nextDurabilityDisplay() {
        durabilityDisplay = next(durabilityDisplay);
    }

    public void nextWarningStyle() {
        warningStyle = next(warningStyle);
    }

    public void setAlert1(int alert1) {
        this.alert1 = alert1;
    }

    public void setWarning2(int warning2) {
        this.warning2 = warning2;
    }

    public void setCriticalWarning3(int criticalWarning3) {
        this.criticalWarning3 = criticalWarning3;
    }

    /**
     * The constant after value in declaration order, wrapping from the last back to the first.
     */
    private static <E extends Enum<E>> E next(E value) {
        // getDeclaringClass rather than getClass, so a constant that has its own body still
        // resolves to its enum's constant list.
        E[] constants = value.getDeclaringClass().getEnumConstants();
        // Example: AegisAnchor has 4 constants, so TOP (ordinal 2) gives (2 + 1) % 4 = 3, which is
        // BOTTOM, and BOTTOM gives 4 % 4 = 0, which is HOTBAR.
        return constants[(value.ordinal() + 1) % constants.length];
    }
}
