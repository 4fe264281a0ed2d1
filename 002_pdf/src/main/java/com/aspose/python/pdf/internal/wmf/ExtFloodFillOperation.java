/*
 * Holds the fields read for an extended flood fill: a colour int, a flags short, and the two
 * values named height and width, each stored unchecked.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_EXTFLOODFILL record (function 0x0548).
 */
public class ExtFloodFillOperation extends Element2 {
    private int color;
    private short flags;
    /**
     * Height is a short, so a value past 32767 wraps negative (40000 cast to short is -25536);
     * width is an int and has no such limit.
     */
    private short height;
    private int width;

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        this.color = value;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short value) {
        this.flags = value;
    }

    public short getHeight() {
        return height;
    }

    public void setHeight(short value) {
        this.height = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        this.width = value;
    }
}
