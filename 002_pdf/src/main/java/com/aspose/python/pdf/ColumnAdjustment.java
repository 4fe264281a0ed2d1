package com.aspose.python.pdf;

/**
 * How the widths of table columns are set.
 */
public enum ColumnAdjustment {
    /**
     * The widths given.
     */
    Customized(0),

    /**
     * Widths fitted to the content.
     */
    AutoFitToContent(1),

    /**
     * Widths fitted to the page.
     */
    AutoFitToWindow(2);

    private final int value;

    ColumnAdjustment(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
