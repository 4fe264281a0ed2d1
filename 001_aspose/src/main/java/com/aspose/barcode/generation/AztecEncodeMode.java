package com.aspose.barcode.generation;

/**
 * Specifies supported encoding modes for Aztec.
 */
public enum AztecEncodeMode {
    /**
     * Automatic encoding mode
     */
    AUTO(0),
    /**
     * Extended encoding mode
     */
    EXTENDED(3),
    /**
     * Byte (or binary data) encoding mode
     */
    BINARY(4),
    /**
     * The Extended Channel Interpretation mode
     */
    ECI(5);

    /**
     * The numbers skip 1 and 2, so they cannot serve as indexes, and fromValue(1) throws.
     */
    private final int value;

    AztecEncodeMode(int value) {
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
    public static AztecEncodeMode fromValue(int value) {
        for (AztecEncodeMode e : values()) {
            if (e.value == value) return e;
        }
        // Unlike Code128EncodeMode.valueOf, an unknown number fails here instead of falling back
        // to AUTO.
        throw new IllegalArgumentException("Unknown AztecEncodeMode value: " + value);
    }
}
