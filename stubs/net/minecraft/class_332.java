// Stand-in for the game's DrawContext (class_332): it draws nothing, it records each draw with its
// screen position after the current matrix.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class class_332 {
    private final int width;
    private final int height;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final List<Draw> draws = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The stand-in's own: the draws so far, in order.
     */
    public List<Draw> draws() {
        return draws;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_51427(class_1799 stack, int x, int y) {
        record("item", stack.toString(), x, y, -1);
    }

    /**
     * The durability bar shows only on a damaged stack.
     */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        if (stack.method_7963() && stack.method_7919() > 0) {
            record("bar", stack.toString(), x, y, 0xFF000000 | stack.method_31580());
        }
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        record("text", text, x, y, color);
    }

    public void method_25290(String pipeline, class_2960 texture, int x, int y, float u, float v,
            int width, int height, int textureWidth, int textureHeight) {
        record("texture", texture.toString(), x, y, -1);
    }

    public void method_70846(String pipeline, class_2960 sprite, int textureWidth, int textureHeight,
            int u, int v, int x, int y, int width, int height) {
        record("sprite", sprite.toString(), x, y, -1);
    }

    private void record(String kind, String what, int x, int y, int color) {
        Vector2f position = matrices.transformPosition(x, y, new Vector2f());
        draws.add(new Draw(kind, what, Math.round(position.x), Math.round(position.y), color));
    }

    /**
     * One draw: its kind (item, bar, text, texture or sprite), what it drew, where and in which
     * colour (-1, opaque white, where it has none).
     */
    public record Draw(String kind, String what, int x, int y, int color) {
        @Override
        public String toString() {
            return String.format("%s %s at %d,%d #%08X", kind, what, x, y, color);
        }
    }
}
