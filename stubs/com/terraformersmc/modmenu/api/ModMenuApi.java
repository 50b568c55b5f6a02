// Stand-in for Mod Menu's ModMenuApi, which no reachable registry serves.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
