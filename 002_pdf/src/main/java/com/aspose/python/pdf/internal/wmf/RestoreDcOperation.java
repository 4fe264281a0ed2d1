/*
 * Holds the short value of a restore record; being a short, it can carry negative values as well
 * as positive ones.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_RESTOREDC record (function 0x0127).
 */
public class RestoreDcOperation extends Element2 {
    private short value;

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }
}
