/*
 * Two style choices, labelled "Hotbar" and "Rounded" by AegisOption's title-cased displayName.
 */
package com.lanbenix.aegis.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum AegisStyle implements AegisOption {
    HOTBAR,
    ROUNDED
}
