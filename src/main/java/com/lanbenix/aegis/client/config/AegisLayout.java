/*
 * Two layout choices, labelled "Horizontal" and "Vertical" by AegisOption's title-cased
 * displayName.
 */
package com.lanbenix.aegis.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum AegisLayout implements AegisOption {
    HORIZONTAL,
    VERTICAL
}
