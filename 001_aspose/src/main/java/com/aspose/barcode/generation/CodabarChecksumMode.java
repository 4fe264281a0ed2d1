package com.aspose.barcode.generation;

/**
 * Checksum algorithm of Codabar barcodes.
 */
public enum CodabarChecksumMode {
    /**
     * Modulo 10 checksum.
     */
    MOD_10(0),
    /**
     * Modulo 16 checksum.
     */
    MOD_16(1);

    private final int value;

    CodabarChecksumMode(int value) {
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
    public static CodabarChecksumMode fromValue(int value) {
        for (CodabarChecksumMode e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown CodabarChecksumMode value: " + value);
    }
}
