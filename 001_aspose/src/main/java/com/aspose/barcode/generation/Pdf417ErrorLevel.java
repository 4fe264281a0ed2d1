package com.aspose.barcode.generation;

/**
 * Error correction level of PDF417 barcodes; the number is the level.
 */
public enum Pdf417ErrorLevel {
    /**
     * Error correction level 0.
     */
    LEVEL_0(0),
    /**
     * Error correction level 1.
     */
    LEVEL_1(1),
    /**
     * Error correction level 2.
     */
    LEVEL_2(2),
    /**
     * Error correction level 3.
     */
    LEVEL_3(3),
    /**
     * Error correction level 4.
     */
    LEVEL_4(4),
    /**
     * Error correction level 5.
     */
    LEVEL_5(5),
    /**
     * Error correction level 6.
     */
    LEVEL_6(6),
    /**
     * Error correction level 7.
     */
    LEVEL_7(7),
    /**
     * Error correction level 8.
     */
    LEVEL_8(8);

    private final int value;

    Pdf417ErrorLevel(int value) {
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
    public static Pdf417ErrorLevel fromValue(int value) {
        for (Pdf417ErrorLevel e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown Pdf417ErrorLevel value: " + value);
    }
}
