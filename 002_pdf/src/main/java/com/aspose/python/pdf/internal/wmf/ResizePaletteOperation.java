/*
 * Holds one int value for a palette-resize record, set and returned without any range check.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_RESIZEPALETTE record (function 0x0139).
 */
public class ResizePaletteOperation extends Element2 {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
