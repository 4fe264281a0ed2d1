package com.aspose.barcode.generation;

/**
 * Border of ITF-14 barcodes.
 */
public enum ITF14BorderType {
    /**
     * No border.
     */
    NONE(0),
    /**
     * A frame around the barcode.
     */
    FRAME(1),
    /**
     * Bars above and below the barcode.
     */
    BAR(2),
    /**
     * A frame outside the quiet zone.
     */
    FRAME_OUT(3),
    /**
     * Bars outside the quiet zone.
     */
    BAR_OUT(4);

    private final int value;

    ITF14BorderType(int value) {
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
    public static ITF14BorderType fromValue(int value) {
        for (ITF14BorderType e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown ITF14BorderType value: " + value);
    }
}
