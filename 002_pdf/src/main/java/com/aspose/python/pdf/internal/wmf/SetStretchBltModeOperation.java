/*
 * Holds the stretching mode of its record as one short, stored and returned unchanged.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SETSTRETCHBLTMODE record (function 0x0107).
 */
public class SetStretchBltModeOperation extends Element2 {
    private short value;

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }
}
