// Stand-in for the game's RenderPipelines (class_10799): a pipeline is only a name here.
package net.minecraft;

public final class class_10799 {
    public static final String field_56883 = "gui_textured";

    private class_10799() {
    }
}
