/*
 * Builds the client settings screen for the armor display, where each button cycles or toggles one
 * AegisConfig option and three sliders set percentage thresholds. Buttons sit in left and right
 * columns by row index, with the sliders filling the right side of row 4 and both sides of row 5.
 * Every change writes straight into the shared AegisConfig.INSTANCE and calls
 * AegisConfigManager.save(), so no separate apply step exists. Button labels are rebuilt from
 * config after each click, while sliders keep their own labels.
 */
package com.lanbenix.aegis.client.screen;

import com.lanbenix.aegis.client.config.AegisConfig;
import com.lanbenix.aegis.client.config.AegisConfigManager;
import com.lanbenix.lib.client.screen.LanbenixStyledScreen;

import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class AegisSettingsScreen extends LanbenixStyledScreen {
    /**
     * Screen handed to field_22787.method_1507 when this one is left through method_25419.
     */
    private final class_437 parent;
    private final AegisConfig config = AegisConfig.INSTANCE;

    /**
     * Button fields are kept only so refreshLabels can relabel them after a change.
     */
    private class_4185 enabledButton;
    private class_4185 positionButton;
    private class_4185 sideButton;
    private class_4185 layoutButton;
    private class_4185 styleButton;
    private class_4185 durabilityDisplayButton;
    private class_4185 showWarningButton;
    private class_4185 warningStyleButton;
    private class_4185 playBreakingSoundButton;

    public AegisSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Aegis Armor"));
        this.parent = parent;
    }

    /**
     * Builds every widget and stores each button in its field. refreshLabels dereferences those
     * fields, so this must run before any click can reach update.
     */
    @Override
    protected void method_25426() {
        enabledButton = addLeftButton(0, enabledText(), button -> update(config::toggleEnabled));

        positionButton = addRightButton(0, positionText(), button -> update(config::nextAnchor));

        sideButton = addLeftButton(1, sideText(), button -> update(config::nextSide));

        layoutButton = addRightButton(1, layoutText(), button -> update(config::nextLayout));

        styleButton = addLeftButton(2, styleText(), button -> update(config::nextStyle));

        durabilityDisplayButton = addRightButton(2, durabilityDisplayText(),
                button -> update(config::nextDurabilityDisplay));

        showWarningButton = addLeftButton(3, showWarningText(), button -> update(config::toggleShowWarning));

        warningStyleButton = addRightButton(3, warningStyleText(), button -> update(config::nextWarningStyle));

        playBreakingSoundButton = addLeftButton(4, playBreakingSoundText(),
                button -> update(config::togglePlayBreakingSound));

        addPercentSlider(rightColumnX(), rowY(4), "Alert", config.alert1(), config::setAlert1);

        addPercentSlider(leftColumnX(), rowY(5), "Warning", config.warning2(), config::setWarning2);

        addPercentSlider(rightColumnX(), rowY(5), "Critical Warning", config.criticalWarning3(),
                config::setCriticalWarning3);

        // Resets config, saves the defaults, then calls method_41843. The sliders are not covered
        // by refreshLabels, so they show the reset values only if new widgets are built.
        addLeftFooterButton(class_2561.method_43470("Reset Settings"), button -> {
            config.reset();
            AegisConfigManager.save();
            method_41843();
        });

        addRightFooterButton(class_2561.method_43470("Done"), button -> method_25419());
    }

    /**
     * Slider width and height are fixed at 150 by 20. Each value change first passes through the
     * setter and then saves, so config is written on every step of a drag.
     */
    private void addPercentSlider(int x, int y, String label, int value, IntConsumer setter) {
        method_37063(new PercentSlider(x, y, 150, 20, label, value, changedValue -> {
            setter.accept(changedValue);
            AegisConfigManager.save();
        }));
    }

    /**
     * Runs the config change before refreshLabels so the labels read the new values, then persists
     * them.
     */
    private void update(Runnable change) {
        change.run();
        refreshLabels();
        AegisConfigManager.save();
    }

    private class_2561 enabledText() {
        return toggleText("Enabled", config.enabled());
    }

    private class_2561 positionText() {
        return optionText("Position", config.anchor().displayName());
    }

    private class_2561 sideText() {
        return optionText("Side", config.side().displayName());
    }

    private class_2561 layoutText() {
        return optionText("Layout", config.layout().displayName());
    }

    private class_2561 styleText() {
        return optionText("Style", config.style().displayName());
    }

    private class_2561 durabilityDisplayText() {
        return optionText("Durability Display", config.durabilityDisplay().displayName());
    }

    private class_2561 showWarningText() {
        return toggleText("Show Warning", config.showWarning());
    }

    private class_2561 warningStyleText() {
        return optionText("Warning Style", config.warningStyle().displayName());
    }

    private class_2561 playBreakingSoundText() {
        return toggleText("Play Breaking Sound", config.playBreakingSound());
    }

    /**
     * Formats a label as "Label: value", e.g. "Side: " followed by the option's display name.
     */
    private static class_2561 optionText(String label, String value) {
        return class_2561.method_43470(label + ": " + value);
    }

    private static class_2561 toggleText(String label, boolean enabled) {
        return optionText(label, enabled ? "On" : "Off");
    }

    /**
     * Rewrites all nine button labels, not just the one clicked, because any label may reflect a
     * value the change affected.
     */
    private void refreshLabels() {
        enabledButton.method_25355(enabledText());
        positionButton.method_25355(positionText());
        sideButton.method_25355(sideText());
        layoutButton.method_25355(layoutText());
        styleButton.method_25355(styleText());
        durabilityDisplayButton.method_25355(durabilityDisplayText());
        showWarningButton.method_25355(showWarningText());
        warningStyleButton.method_25355(warningStyleText());
        playBreakingSoundButton.method_25355(playBreakingSoundText());
    }

    /**
     * Saves again before leaving, then returns to the parent only when field_22787 is non-null;
     * otherwise the screen is left in place.
     */
    @Override
    public void method_25419() {
        AegisConfigManager.save();

        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    /**
     * Slider that maps a stored 0–100 value onto a 0–1 fraction and reports changes back as a
     * whole percentage.
     */
    @Environment(EnvType.CLIENT)
    private static final class PercentSlider extends class_357 {
        private final String label;
        private final IntConsumer setter;

        private PercentSlider(int x, int y, int width, int height, String label, int initialValue, IntConsumer setter) {
            // Divides by 100.0 so an initial value of 25 becomes 0.25; the text given here is
            // replaced by method_25346 right after.
            super(x, y, width, height, class_2561.method_43473(), initialValue / 100.0D);
            this.label = label;
            this.setter = setter;

            method_25346();
        }

        /**
         * Shows the rounded percentage, e.g. "Alert: 35%".
         */
        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43470(label + ": " + percent() + "%"));
        }

        /**
         * Reports the new percentage through the setter before redrawing the label.
         */
        @Override
        protected void method_25344() {
            setter.accept(percent());
            method_25346();
        }

        /**
         * Scales field_22753 by 100 and rounds, so 0.347 gives 35.
         */
        private int percent() {
            return (int) Math.round(field_22753 * 100.0D);
        }
    }
}
