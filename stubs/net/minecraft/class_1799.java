// Stand-in for the game's ItemStack (class_1799): an item with its max damage (0 for one that takes
// none) and its damage.
package net.minecraft;

import java.awt.Color;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0, 0);

    private final class_1792 item;
    private final int maxDamage;
    private int damage;

    public class_1799(class_1792 item, int maxDamage, int damage) {
        this.item = item;
        this.maxDamage = maxDamage;
        method_7974(damage);
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7963() {
        return maxDamage > 0;
    }

    public int method_7936() {
        return maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    public void method_7974(int damage) {
        this.damage = Math.max(0, Math.min(maxDamage, damage));
    }

    /**
     * The durability bar's colour: its hue runs from green at full durability to red at none.
     */
    public int method_31580() {
        float left = (maxDamage - damage) / (float) maxDamage;
        return Color.HSBtoRGB(left / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : item.name();
    }
}
