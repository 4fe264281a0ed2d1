package com.aspose.python.barcode.internal.drawing;

/**
 * Horizontal alignment of text in its box.
 */
public enum Alignment2 {
    LEFT(0),
    CENTER(1),
    RIGHT(2);

    private final int value;

    Alignment2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
