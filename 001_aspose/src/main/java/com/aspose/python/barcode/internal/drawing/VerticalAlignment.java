package com.aspose.python.barcode.internal.drawing;

/**
 * Vertical alignment of text in its box.
 */
public enum VerticalAlignment {
    TOP(0),
    MIDDLE(1),
    BOTTOM(2);

    private final int value;

    VerticalAlignment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
