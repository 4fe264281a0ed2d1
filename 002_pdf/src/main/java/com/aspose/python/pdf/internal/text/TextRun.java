package com.aspose.python.pdf.internal.text;

import java.awt.Graphics2D;
import java.awt.font.TextLayout;

/**
 * One laid-out line of a string: its text, the text layout that shapes it, and where it stands in
 * the layout box (x of its start, y of its baseline, offset of its top).
 */
public class TextRun {
    private final String text;
    private final TextLayout layout;
    private final float x;
    private final float y;
    private final float offset;
    private final float width;

    public TextRun(String text, TextLayout layout, float x, float y, float offset, float width) {
        this.text = text;
        this.layout = layout;
        this.x = x;
        this.y = y;
        this.offset = offset;
        this.width = width;
    }

    public String getText() {
        return text;
    }

    public int getLength() {
        return text.length();
    }

    public TextLayout getLayout() {
        return layout;
    }

    /**
     * The start of the line from the left of the layout box.
     */
    public float getX() {
        return x;
    }

    /**
     * The baseline from the top of the layout box.
     */
    public float getY() {
        return y;
    }

    /**
     * The top of the line from the top of the layout box.
     */
    public float getOffset() {
        return offset;
    }

    /**
     * The line's advance (without trailing spaces unless the format measures them).
     */
    public float getWidth() {
        return width;
    }

    public float getAscent() {
        return layout.getAscent();
    }

    public float getDescent() {
        return layout.getDescent();
    }

    /**
     * Draws the line with the layout box at (boxX, boxY).
     */
    public void draw(Graphics2D graphics, float boxX, float boxY) {
        layout.draw(graphics, boxX + x, boxY + y);
    }
}
