/*
 * Holds the background colour of its record as one int, with no unpacking into channels.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SETBKCOLOR record (function 0x0201).
 */
public class SetBkColorOperation extends Element2 {
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        this.color = value;
    }
}
