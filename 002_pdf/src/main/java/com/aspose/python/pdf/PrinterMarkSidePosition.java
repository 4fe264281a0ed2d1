package com.aspose.python.pdf;

/**
 * The side of the page a printer mark stands at.
 */
public enum PrinterMarkSidePosition {
    /**
     * At the top.
     */
    Top(0),

    /**
     * At the bottom.
     */
    Bottom(1),

    /**
     * At the left.
     */
    Left(2),

    /**
     * At the right.
     */
    Right(3);

    private final int value;

    PrinterMarkSidePosition(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
