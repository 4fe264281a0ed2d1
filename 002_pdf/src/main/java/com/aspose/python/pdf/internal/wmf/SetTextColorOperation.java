/*
 * Holds the text colour as one int plus an extra byte, which the accessors store apart from the
 * colour.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SETTEXTCOLOR record (function 0x0209).
 */
public class SetTextColorOperation extends Element2 {
    private int color;
    private byte extraByte;

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        this.color = value;
    }

    public byte getExtraByte() {
        return extraByte;
    }

    public void setExtraByte(byte value) {
        this.extraByte = value;
    }
}
