// Stand-in for the game's MinecraftClient (class_310): the player, world, options, font and screen,
// with a window of 480×270 scaled pixels (1920×1080 at GUI scale 4).
package net.minecraft;

public final class class_310 {
    public static final int WINDOW_WIDTH = 480;
    public static final int WINDOW_HEIGHT = 270;
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;

    private class_310() {
    }

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, WINDOW_WIDTH, WINDOW_HEIGHT);
        }
    }
}
