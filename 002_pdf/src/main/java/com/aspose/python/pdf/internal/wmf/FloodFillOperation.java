/*
 * Holds three values read for a flood-fill record, a code short, a colour int and a flags short,
 * each stored by its setter with no checks or conversion.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_FLOODFILL record (function 0x0419).
 */
public class FloodFillOperation extends Element2 {
    private short code;
    private int color;
    private short flags;

    public short getCode() {
        return code;
    }

    public void setCode(short value) {
        this.code = value;
    }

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
}
