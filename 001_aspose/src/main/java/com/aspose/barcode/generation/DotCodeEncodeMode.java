package com.aspose.barcode.generation;

/**
 * Specifies one of supported encode modes for DotCode.
 */
public enum DotCodeEncodeMode {
    /**
     * Automatic encode mode.
     */
    AUTO(0),
    /**
     * Binary encode mode.
     */
    BINARY(3),
    /**
     * Extended Channel Interpretation encode mode.
     */
    ECI(4),
    /**
     * Extended encode mode.
     */
    EXTENDED(5);

    /**
     * The names shared with AztecEncodeMode carry different numbers here (BINARY 3, ECI 4,
     * EXTENDED 5, against 4, 5 and 3 there). A number from one enum does not mean the same mode in
     * the other.
     */
    private final int value;

    DotCodeEncodeMode(int value) {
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
    public static DotCodeEncodeMode fromValue(int value) {
        for (DotCodeEncodeMode e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown DotCodeEncodeMode value: " + value);
    }
}
