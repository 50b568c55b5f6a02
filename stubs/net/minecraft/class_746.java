// Stand-in for the game's ClientPlayerEntity (class_746): what it wears, its main arm, and the
// world it stands in at the origin.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public final class class_746 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final class_638 world;
    private class_1306 mainArm = class_1306.field_6183;

    public class_746(class_638 world) {
        this.world = world;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public class_1306 method_6068() {
        return mainArm;
    }

    /**
     * The stand-in's own: the player's choice of main arm.
     */
    public void setMainArm(class_1306 mainArm) {
        this.mainArm = mainArm;
    }

    public class_638 method_73183() {
        return world;
    }

    public double method_23317() {
        return 0.0D;
    }

    public double method_23318() {
        return 0.0D;
    }

    public double method_23321() {
        return 0.0D;
    }
}
