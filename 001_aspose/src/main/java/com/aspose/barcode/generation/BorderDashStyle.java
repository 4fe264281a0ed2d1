package com.aspose.barcode.generation;

/**
 * Dash style of the image border.
 */
public enum BorderDashStyle {
    /**
     * A solid line.
     */
    SOLID(0),
    /**
     * A dashed line.
     */
    DASH(1),
    /**
     * A dotted line.
     */
    DOT(2),
    /**
     * Dashes and dots.
     */
    DASH_DOT(3),
    /**
     * Dashes and double dots.
     */
    DASH_DOT_DOT(4);

    private final int value;

    BorderDashStyle(int value) {
        this.value = value;
    }

    /**
     * Gets the integer value of this enum constant.
     */
    public int getValue() { return value; }

    /**
     * Returns the enum constant from the given integer value.
     *
     * @param value the integer value
     * @return the corresponding enum constant
     * @throws IllegalArgumentException if no constant matches the value
     */
    public static BorderDashStyle fromValue(int value) {
        for (BorderDashStyle e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown BorderDashStyle value: " + value);
    }
}
