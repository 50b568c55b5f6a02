// Stand-in for the game's SoundEvents (class_3417): the item-break sound alone.
package net.minecraft;

public final class class_3417 {
    public static final class_6880<class_3414> field_15239 =
            new class_6880<>(new class_3414(class_2960.method_60656("entity.item.break")));

    private class_3417() {
    }
}
