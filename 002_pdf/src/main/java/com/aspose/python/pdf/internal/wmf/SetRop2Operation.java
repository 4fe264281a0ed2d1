/*
 * Holds a raster-operation mix record: the mode as a short plus a reserved int, which has its own
 * accessors and is kept apart from the mode.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SETROP2 record (function 0x0104).
 */
public class SetRop2Operation extends Element2 {
    private short value;
    private int reserved;

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int value) {
        this.reserved = value;
    }
}
