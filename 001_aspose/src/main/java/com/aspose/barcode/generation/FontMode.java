package com.aspose.barcode.generation;

/**
 * How the code text font size is chosen.
 */
public enum FontMode {
    /**
     * The font size follows the barcode size.
     */
    AUTO(0),
    /**
     * The font size is set by the caller.
     */
    MANUAL(1);

    private final int value;

    FontMode(int value) {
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
    public static FontMode fromValue(int value) {
        for (FontMode e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown FontMode value: " + value);
    }
}
