package com.lanbenix.aegis.client.config;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A choice the settings screen cycles through. Its label is the constant's name in title case, so
 * TOP_CENTER shows as "Top Center".
 */
@Environment(EnvType.CLIENT)
public interface AegisOption {
    String name();

    default String displayName() {
        return Arrays.stream(name().split("_"))
                .map(word -> word.charAt(0) + word.substring(1).toLowerCase(Locale.ROOT))
                .collect(Collectors.joining(" "));
    }
}
