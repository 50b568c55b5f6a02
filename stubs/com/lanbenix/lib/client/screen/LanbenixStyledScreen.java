// Stand-in for the shared screen library, which can't be had: a two-column grid of buttons 150
// wide, rows 24 apart from a sixth of the way down, and two footer buttons at the foot.
package com.lanbenix.lib.client.screen;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public abstract class LanbenixStyledScreen extends class_437 {
    private static final int COLUMN_WIDTH = 150;
    private static final int COLUMN_GAP = 10;
    private static final int BUTTON_HEIGHT = 20;
    private static final int ROW_PITCH = 24;
    private static final int FOOTER_MARGIN = 28;

    protected LanbenixStyledScreen(class_2561 title) {
        super(title);
    }

    protected int leftColumnX() {
        return field_22789 / 2 - COLUMN_WIDTH - COLUMN_GAP / 2;
    }

    protected int rightColumnX() {
        return field_22789 / 2 + COLUMN_GAP / 2;
    }

    protected int rowY(int row) {
        return field_22790 / 6 + row * ROW_PITCH;
    }

    protected class_4185 addLeftButton(int row, class_2561 text, class_4185.class_4241 action) {
        return addButton(leftColumnX(), rowY(row), text, action);
    }

    protected class_4185 addRightButton(int row, class_2561 text, class_4185.class_4241 action) {
        return addButton(rightColumnX(), rowY(row), text, action);
    }

    protected class_4185 addLeftFooterButton(class_2561 text, class_4185.class_4241 action) {
        return addButton(leftColumnX(), field_22790 - FOOTER_MARGIN, text, action);
    }

    protected class_4185 addRightFooterButton(class_2561 text, class_4185.class_4241 action) {
        return addButton(rightColumnX(), field_22790 - FOOTER_MARGIN, text, action);
    }

    private class_4185 addButton(int x, int y, class_2561 text, class_4185.class_4241 action) {
        return method_37063(new class_4185(x, y, COLUMN_WIDTH, BUTTON_HEIGHT, text, action));
    }
}
