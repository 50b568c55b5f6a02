/*
 * Checks that a save followed by a load keeps every setting, and that loading overwrites only the
 * fields the file names. All tests share one temporary game directory and the single AegisConfig
 * instance, so each test starts by resetting the settings and deleting any saved file.
 */
package com.lanbenix.aegis.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AegisConfigManagerTest {
    @TempDir
    static Path gameDir;

    private final AegisConfig config = AegisConfig.INSTANCE;

    /**
     * Runs once before any test, so configFile() resolves inside the temporary directory.
     */
    @BeforeAll
    static void keepConfigInTempDir() {
        System.setProperty("fabric.gameDir", gameDir.toString());
    }

    @BeforeEach
    void startFromDefaults() throws IOException {
        config.reset();
        Files.deleteIfExists(gameDir.resolve("config/aegis-armor.json"));
    }

    /**
     * The list follows field order. alert1 is index 9, so subList(0, 10) covers every field before
     * warning2.
     */
    private List<Object> settings() {
        return List.of(config.enabled(), config.anchor(), config.side(), config.layout(), config.style(),
                config.durabilityDisplay(), config.showWarning(), config.warningStyle(), config.playBreakingSound(),
                config.alert1(), config.warning2(), config.criticalWarning3());
    }

    @Test
    void savedSettingsLoadBackAfterARestart() {
        config.toggleEnabled();
        config.nextAnchor();
        // Two steps from BAR lands on PERCENTAGES, so the saved file holds an enum value that is
        // not the default.
        config.nextDurabilityDisplay();
        config.nextDurabilityDisplay();
        config.togglePlayBreakingSound();
        config.setAlert1(40);
        AegisConfigManager.save();
        List<Object> saved = settings();

        // Reset before loading, so values that match the saved ones can only have come from the
        // file.
        config.reset();
        AegisConfigManager.load();

        assertEquals(saved, settings());
    }

    @Test
    void loadKeepsTheDefaultsWhereTheFileSaysNothing() throws IOException {
        List<Object> defaults = settings();
        // With no file yet, load must leave the defaults untouched.
        AegisConfigManager.load();
        assertEquals(defaults, settings());

        Files.createDirectories(gameDir.resolve("config"));
        // A file that names only warning2 changes that field and leaves the ones before it at
        // their defaults.
        Files.writeString(gameDir.resolve("config/aegis-armor.json"), "{\"warning2\": 12}");
        AegisConfigManager.load();

        assertEquals(12, config.warning2());
        assertEquals(defaults.subList(0, 10), settings().subList(0, 10));
    }
}
