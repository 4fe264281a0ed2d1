/*
 * Holds one int value for a region-inversion record, which PaintRegionOperation also reuses
 * through inheritance.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_INVERTREGION record (function 0x012A).
 */
public class InvertRegionOperation extends Element2 {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
