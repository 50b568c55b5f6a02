/*
 * Uses the settings screen the way a user would: it finds widgets by label, presses buttons and
 * moves sliders. It then checks the labels, the shared config, and the JSON written to a temporary
 * game directory. Every test opens a fresh screen over a placeholder parent in a reset world, so
 * the labels start as DEFAULT_LABELS.
 */
package com.lanbenix.aegis.client.screen;

import static com.lanbenix.aegis.client.TestGame.CLIENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbenix.aegis.client.TestGame;
import com.lanbenix.aegis.client.config.AegisConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AegisSettingsScreenTest {
    /**
     * Widget order on screen: nine option buttons, three threshold sliders, then Reset Settings
     * and Done. The index-based checks below depend on this order.
     */
    private static final List<String> DEFAULT_LABELS = List.of("Enabled: On", "Position: Hotbar", "Side: Left",
            "Layout: Horizontal", "Style: Hotbar", "Durability Display: Bar", "Show Warning: On",
            "Warning Style: Classic", "Play Breaking Sound: On", "Alert: 25%", "Warning: 10%",
            "Critical Warning: 5%", "Reset Settings", "Done");

    @TempDir
    static Path gameDir;

    private final AegisConfig config = AegisConfig.INSTANCE;
    /**
     * An anonymous subclass gives a plain parent screen, which Done is later checked against by
     * identity.
     */
    private final class_437 parent = new class_437(class_2561.method_43470("Mods")) {
    };

    @BeforeAll
    static void keepConfigInTempDir() {
        System.setProperty("fabric.gameDir", gameDir.toString());
    }

    @BeforeEach
    void openScreen() {
        TestGame.enterWorld();
        CLIENT.method_1507(new AegisSettingsScreen(parent));
    }

    private List<String> labels() {
        return CLIENT.field_1755.method_25396().stream().map(widget -> widget.method_25369().toString()).toList();
    }

    /**
     * Matches by prefix and takes the first hit. The colon in "Warning:" is needed, or the match
     * would stop at "Warning Style", which comes first.
     */
    private class_339 widget(String label) {
        return CLIENT.field_1755.method_25396().stream()
                .filter(widget -> widget.method_25369().toString().startsWith(label)).findFirst().orElseThrow();
    }

    private void click(String label) {
        ((class_4185) widget(label)).method_25306();
    }

    private static String saved() throws IOException {
        return Files.readString(gameDir.resolve("config/aegis-armor.json"));
    }

    @Test
    void buttonsToggleAndCycleEveryOptionAndSaveEachChange() throws IOException {
        assertEquals(DEFAULT_LABELS, labels());

        // One click each turns every boolean off and moves every enum one step, and each click
        // saves, as the file check shows.
        for (String label : DEFAULT_LABELS.subList(0, 9)) {
            click(label);
        }

        assertEquals(List.of("Enabled: Off", "Position: Top Center", "Side: Right", "Layout: Vertical",
                "Style: Rounded", "Durability Display: Numeric", "Show Warning: Off", "Warning Style: Shield",
                "Play Breaking Sound: Off"), labels().subList(0, 9));
        assertTrue(saved().contains("\"playBreakingSound\": false"));

        // Position was at Top Center; three more clicks go to Top, then Bottom, then wrap to
        // Hotbar, matching AegisAnchor's four constants.
        click("Position");
        click("Position");
        click("Position");
        assertEquals("Position: Hotbar", widget("Position").method_25369().toString());
        assertTrue(saved().contains("\"anchor\": \"HOTBAR\""));
    }

    @Test
    void slidersSetTheThresholdsAndSave() throws IOException {
        ((class_357) widget("Alert")).setValue(0.4D);
        ((class_357) widget("Warning:")).setValue(0.2D);
        ((class_357) widget("Critical")).setValue(0.075D);

        assertEquals(List.of(40, 20, 8), List.of(config.alert1(), config.warning2(), config.criticalWarning3()));
        assertEquals(List.of("Alert: 40%", "Warning: 20%", "Critical Warning: 8%"), labels().subList(9, 12));
        assertTrue(saved().contains("\"criticalWarning3\": 8"));
    }

    @Test
    void resetRestoresTheDefaultsOnEveryWidget() throws IOException {
        click("Enabled");
        click("Style");
        ((class_357) widget("Alert")).setValue(0.5D);

        // Reset must relabel every widget and save, not only change the config.
        click("Reset Settings");

        assertEquals(DEFAULT_LABELS, labels());
        assertTrue(saved().contains("\"alert1\": 25"));
    }

    @Test
    void doneReturnsToTheParentScreen() {
        // Done must hand the client back to the very parent object passed in.
        click("Done");

        assertSame(parent, CLIENT.field_1755);
    }
}
