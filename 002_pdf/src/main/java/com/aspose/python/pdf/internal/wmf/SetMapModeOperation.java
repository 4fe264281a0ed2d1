/*
 * Holds the mapping mode of its record as one int, with no validation of the mode.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SETMAPMODE record (function 0x0103).
 */
public class SetMapModeOperation extends Element2 {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
