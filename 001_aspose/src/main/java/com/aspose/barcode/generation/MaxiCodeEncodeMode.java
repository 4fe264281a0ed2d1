package com.aspose.barcode.generation;

/**
 * Encoding mode of MaxiCode barcodes.
 */
public enum MaxiCodeEncodeMode {
    /**
     * The text is split into runs of ECI 3 and of the ECI encoding, each run in the encoding that
     * can hold it.
     */
    AUTO(0),
    /**
     * The text holds ECI markers (a backslash and six digits) that switch the encoding.
     */
    EXTENDED(3),
    /**
     * Each char of the text is one byte.
     */
    BINARY(4),
    /**
     * The whole text is encoded in the ECI encoding.
     */
    ECI(5);

    /**
     * The values follow the other encode modes (AztecEncodeMode): 1 and 2 are not used.
     */
    private final int value;

    MaxiCodeEncodeMode(int value) {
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
    public static MaxiCodeEncodeMode fromValue(int value) {
        for (MaxiCodeEncodeMode e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown MaxiCodeEncodeMode value: " + value);
    }
}
