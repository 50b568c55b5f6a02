/*
 * Reads and writes the shared AegisConfig as pretty-printed JSON in the loader's config directory.
 * load() merges the file into AegisConfig.INSTANCE in place and does nothing when there is no
 * file. save() writes the current instance, creating the folder first. Both turn an IOException
 * into an UncheckedIOException, so a read or write failure reaches the caller.
 */
package com.lanbenix.aegis.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps AegisConfig.INSTANCE in aegis-armor.json in the loader's config folder.
 */
@Environment(EnvType.CLIENT)
public final class AegisConfigManager {
    private static final String FILE_NAME = "aegis-armor.json";
    // Reading fills INSTANCE itself, so a field missing from the file keeps its current value.
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(AegisConfig.class, (InstanceCreator<AegisConfig>) type -> AegisConfig.INSTANCE)
            .create();

    private AegisConfigManager() {
    }

    public static void load() {
        Path file = configFile();
        // With no file, the current settings stay as they are, and no file is written until save()
        // is called.
        if (!Files.exists(file)) {
            return;
        }

        try (Reader reader = Files.newBufferedReader(file)) {
            // The result is discarded because the instance creator makes Gson fill INSTANCE
            // itself.
            GSON.fromJson(reader, AegisConfig.class);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public static void save() {
        Path file = configFile();

        try {
            // Creates the config folder if it is missing, so the first save in a new game
            // directory does not fail.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(AegisConfig.INSTANCE));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }
}
