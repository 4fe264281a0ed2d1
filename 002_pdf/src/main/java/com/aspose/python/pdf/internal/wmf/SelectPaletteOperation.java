/*
 * Holds the int value a palette-selection record carries, with no range or index checks here.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SELECTPALETTE record (function 0x0234).
 */
public class SelectPaletteOperation extends Element2 {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
