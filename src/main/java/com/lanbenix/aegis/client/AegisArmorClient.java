/*
 * Sets up the client side of the mod once at start: it loads the saved settings, adds the armor
 * HUD as the last HUD layer, and hooks the durability warning handler to the end of every client
 * tick.
 */
package com.lanbenix.aegis.client;

import com.lanbenix.aegis.client.config.AegisConfigManager;
import com.lanbenix.aegis.client.hud.AegisArmorHud;
import com.lanbenix.aegis.client.warning.AegisDurabilityWarningHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;

/**
 * The client entrypoint named in fabric.mod.json.
 */
@Environment(EnvType.CLIENT)
public final class AegisArmorClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // If the file exists but cannot be read, load throws UncheckedIOException, and the HUD and
        // tick hooks below are never registered.
        AegisConfigManager.load();
        HudElementRegistry.addLast(class_2960.method_60655("aegis-armor", "armor_hud"), AegisArmorHud::render);
        ClientTickEvents.END_CLIENT_TICK.register(AegisDurabilityWarningHandler::tick);
    }
}
