package com.aspose.barcode.generation;

/**
 * Encoding mode of MaxiCode barcodes.
 */
public enum MaxiCodeEncodeMode {
    /**
     * The mode is chosen from the code text.
     */
    AUTO(0),
    /**
     * The code text is encoded as bytes.
     */
    BYTES(1),
    /**
     * The code text is read as extended code text.
     */
    EXTENDED_CODETEXT(2);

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
