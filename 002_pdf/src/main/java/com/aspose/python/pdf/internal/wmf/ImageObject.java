/*
 * Holds a single int value for its record, set and returned unchanged by the accessors.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SETMAPPERFLAGS record (function 0x0231).
 */
public class ImageObject extends Element2 {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
