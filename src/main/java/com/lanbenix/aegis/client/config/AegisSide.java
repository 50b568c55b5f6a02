/*
 * Two side choices, labelled "Left" and "Right" by AegisOption's title-cased displayName.
 */
package com.lanbenix.aegis.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum AegisSide implements AegisOption {
    LEFT,
    RIGHT
}
