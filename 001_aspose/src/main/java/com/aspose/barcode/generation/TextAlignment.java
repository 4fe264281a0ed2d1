package com.aspose.barcode.generation;

/**
 * Horizontal alignment of text.
 */
public enum TextAlignment {
    /**
     * Aligned to the left.
     */
    LEFT(0),
    /**
     * Centered.
     */
    CENTER(1),
    /**
     * Aligned to the right.
     */
    RIGHT(2);

    private final int value;

    TextAlignment(int value) {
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
    public static TextAlignment fromValue(int value) {
        for (TextAlignment e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown TextAlignment value: " + value);
    }
}
