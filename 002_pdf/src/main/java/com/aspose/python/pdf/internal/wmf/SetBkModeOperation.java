/*
 * Holds a background-mode record: the mode as a short plus a reserved int, which has its own
 * accessors and is kept apart from the mode.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SETBKMODE record (function 0x0102).
 */
public class SetBkModeOperation extends Element2 {
    private short mode;
    private int reserved;

    public short getMode() {
        return mode;
    }

    public void setMode(short value) {
        this.mode = value;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int value) {
        this.reserved = value;
    }
}
