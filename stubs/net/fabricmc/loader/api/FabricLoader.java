// Stand-in for Fabric Loader's FabricLoader, which no reachable registry serves. The game folder is
// the working directory, or the folder the fabric.gameDir system property names.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.gameDir", "")).resolve("config");
    }
}
