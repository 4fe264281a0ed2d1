package com.aspose.barcode.generation;

/**
 * Error correction level of QR barcodes.
 */
public enum QRErrorLevel {
    /**
     * Recovers about 7% of the codewords.
     */
    LEVEL_L(0),
    /**
     * Recovers about 15% of the codewords.
     */
    LEVEL_M(1),
    /**
     * Recovers about 25% of the codewords.
     */
    LEVEL_Q(2),
    /**
     * Recovers about 30% of the codewords.
     */
    LEVEL_H(3);

    private final int value;

    QRErrorLevel(int value) {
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
    public static QRErrorLevel fromValue(int value) {
        for (QRErrorLevel e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown QRErrorLevel value: " + value);
    }
}
