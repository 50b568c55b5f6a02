/*
 * Drives the mod end to end through host commands, with a settings file already on disk. Starting
 * must load that file, draw the HUD from it, show it in the menu, and let Done return to the mod
 * list.
 */
package com.lanbenix.aegis.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbenix.aegis.client.config.AegisConfig;
import com.lanbenix.aegis.client.config.DurabilityDisplay;

import host.GameHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AegisArmorClientTest {
    @TempDir
    Path gameDir;

    @Test
    void startingTheModLoadsItsSettingsAndHooksTheHudTickAndMenu() throws Exception {
        // The game directory is set before anything resolves the config path, so the file written
        // below is the one that gets loaded.
        System.setProperty("fabric.gameDir", gameDir.toString());
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/aegis-armor.json"), "{\"durabilityDisplay\": \"PERCENTAGES\"}");
        // enterWorld resets the settings, so the percentage display checked below can only come
        // from loading the file at start.
        TestGame.enterWorld();

        GameHost host = new GameHost();
        host.start();
        // A helmet with 100 max and 90 damage has 10 left, which is 10% in percentage mode and at
        // or below the default warning threshold of 10. After one tick, the classic warning icon
        // should therefore show.
        host.run("wear head helmet 100 90");
        host.run("tick");
        String hud = host.run("render");

        assertEquals(DurabilityDisplay.PERCENTAGES, AegisConfig.INSTANCE.durabilityDisplay());
        assertTrue(hud.contains("text 10% at"), hud);
        assertTrue(hud.contains("texture aegis-armor:textures/gui/warning/classic/warning.png"), hud);
        assertTrue(host.run("menu").contains("Durability Display: Percentages"));
        assertEquals("screen: Mods", host.run("click Done"));
    }
}
