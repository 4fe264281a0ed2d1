package com.aspose.python.pdf;

/**
 * The corners of a table border.
 */
public enum BorderCornerStyle {
    /**
     * Square corners.
     */
    None(0),

    /**
     * Rounded corners.
     */
    Round(1);

    private final int value;

    BorderCornerStyle(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
