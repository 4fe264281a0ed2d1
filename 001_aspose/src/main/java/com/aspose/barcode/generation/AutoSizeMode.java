package com.aspose.barcode.generation;

/**
 * Specifies how the barcode is fitted into the image size.
 */
public enum AutoSizeMode {
    /**
     * The image size follows the barcode size.
     */
    NONE(0),
    /**
     * The barcode is fitted into the image size with whole module sizes.
     */
    NEAREST(1),
    /**
     * The barcode is stretched to fill the image size.
     */
    INTERPOLATION(2);

    private final int value;

    AutoSizeMode(int value) {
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
    public static AutoSizeMode fromValue(int value) {
        for (AutoSizeMode e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown AutoSizeMode value: " + value);
    }
}
