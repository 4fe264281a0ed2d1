package com.aspose.python.pdf;

/**
 * The rotation of a page or stamp, in steps of 90 degrees clockwise.
 */
public enum Rotation {
    /**
     * Not rotated.
     */
    None(0),

    /**
     * Rotated by 90 degrees.
     */
    on90(1),

    /**
     * Rotated by 180 degrees.
     */
    on180(2),

    /**
     * Rotated by 270 degrees.
     */
    on270(3);

    private final int value;

    Rotation(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
