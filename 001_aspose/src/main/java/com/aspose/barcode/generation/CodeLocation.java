package com.aspose.barcode.generation;

/**
 * Location of the code text relative to the barcode.
 */
public enum CodeLocation {
    /**
     * The code text is below the barcode.
     */
    BELOW(0),
    /**
     * The code text is above the barcode.
     */
    ABOVE(1),
    /**
     * The code text is hidden.
     */
    NONE(2);

    private final int value;

    CodeLocation(int value) {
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
    public static CodeLocation fromValue(int value) {
        for (CodeLocation e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown CodeLocation value: " + value);
    }
}
