// Stand-in for the game's SliderWidget (class_357): a value from 0 to 1.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    /**
     * The stand-in's own: what dragging the slider to value does. A new value is applied, and the
     * message is brought up to date either way.
     */
    public void setValue(double value) {
        double previous = field_22753;
        field_22753 = Math.max(0.0D, Math.min(1.0D, value));
        if (field_22753 != previous) {
            method_25344();
        }
        method_25346();
    }
}
