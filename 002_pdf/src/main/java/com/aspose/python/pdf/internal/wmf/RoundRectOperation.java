/*
 * Holds a rounded-rectangle record: the outer rectangle and the corner width and height as shorts.
 * The corner sizes are separate from the rectangle, so nothing here clamps them to its size, and a
 * value above 32767 cast to short turns negative.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The META_ROUNDRECT record (function 0x061C).
 */
public class RoundRectOperation extends Element2 {
    private short cornerHeight;
    private Rectangle2 rectangle;
    private short cornerWidth;

    public short getCornerHeight() {
        return cornerHeight;
    }

    public void setCornerHeight(short value) {
        this.cornerHeight = value;
    }

    public Rectangle2 getRectangle() {
        return rectangle;
    }

    public void setRectangle(Rectangle2 value) {
        this.rectangle = value;
    }

    public short getCornerWidth() {
        return cornerWidth;
    }

    public void setCornerWidth(short value) {
        this.cornerWidth = value;
    }
}
