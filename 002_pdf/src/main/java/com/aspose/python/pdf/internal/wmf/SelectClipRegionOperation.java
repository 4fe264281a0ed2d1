/*
 * Holds the one int value of a clip-region selection record, stored and returned unchanged.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SELECTCLIPREGION record (function 0x012C).
 */
public class SelectClipRegionOperation extends Element2 {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
