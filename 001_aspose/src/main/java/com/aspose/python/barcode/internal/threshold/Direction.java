package com.aspose.python.barcode.internal.threshold;

/**
 * Gradient directions, each with a numeric code used as an array index.
 *
 * @see GradientMap
 */
public enum Direction {
    /** Horizontal (0 degrees). */
    Horizontal(0),

    /** Diagonal (45 degrees). */
    Angle45(1),

    /** Vertical (90 degrees). */
    Vertical(2),

    /** Diagonal (135 degrees). */
    Angle135(3),

    /** No direction. */
    Unknown(4);

    /**
     * Codes 0 to 3 index the four-entry direction arrays; Unknown (4) lies outside them.
     */
    private int code;

    Direction(int code) {
        this.code = code;
    }

    /**
     * Return the numeric code (index) of this direction.
     *
     * @return the code (0=Horizontal, 1=Angle45, 2=Vertical, 3=Angle135, 4=Unknown)
     */
    public int getCode() {
        return code;
    }
}
