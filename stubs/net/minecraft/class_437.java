// Stand-in for the game's Screen (class_437): a title and the widgets its init adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final class_2561 title;
    private final List<class_339> children = new ArrayList<>();
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 method_25440() {
        return title;
    }

    public List<class_339> method_25396() {
        return children;
    }

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    protected final void method_41843() {
        children.clear();
        method_25426();
    }

    /**
     * Only children holds the widget here; the game's Screen also keeps it in its drawable and
     * selectable lists.
     */
    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
