package com.lanbenix.aegis.client;

import com.lanbenix.aegis.client.screen.AegisSettingsScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The Mod Menu entrypoint: the mod list's settings button opens AegisSettingsScreen over the list.
 */
@Environment(EnvType.CLIENT)
public final class AegisModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return AegisSettingsScreen::new;
    }
}
