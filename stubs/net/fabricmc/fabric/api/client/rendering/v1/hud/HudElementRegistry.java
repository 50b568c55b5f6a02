// Stand-in for Fabric API's HudElementRegistry, which no reachable registry serves. renderAll is the
// stand-in's own: the host draws the HUD with it, each element in the order it was added.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private static final Map<class_2960, HudElement> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {
    }

    public static void addLast(class_2960 id, HudElement element) {
        ELEMENTS.put(id, element);
    }

    public static void renderAll(class_332 context, class_9779 tickCounter) {
        ELEMENTS.values().forEach(element -> element.render(context, tickCounter));
    }
}
