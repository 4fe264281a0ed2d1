package com.aspose.python.pdf;

/**
 * The reading order of text (the viewer preference Direction).
 */
public enum Direction {
    /**
     * Left to right.
     */
    L2R(0),

    /**
     * Right to left.
     */
    R2L(1);

    private final int value;

    Direction(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
