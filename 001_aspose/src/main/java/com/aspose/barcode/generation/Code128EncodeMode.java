package com.aspose.barcode.generation;

/**
 * Enumeration with an encoding type for Code 128 and GS1-128 barcodes.
 */
public enum Code128EncodeMode {
    /**
     * Automatically determine best encode mode for the best optimization.
     */
    AUTO(0),
    /**
     * Encodes using the CODE_A table.
     */
    CODE_A(1),
    /**
     * Encodes using the CODE_B table.
     */
    CODE_B(2),
    /**
     * Encodes using the CODE_C table.
     */
    CODE_C(4),
    /**
     * It combines encoding tables CODE_A and CODE_B in one barcode.
     */
    CODE_AB(3),
    /**
     * It combines encoding tables CODE_A and CODE_C in one barcode.
     */
    CODE_AC(5),
    /**
     * It combines encoding tables CODE_B and CODE_C in one barcode.
     */
    CODE_BC(6);

    /**
     * CODE_C (4) is declared before CODE_AB (3), so ordinal() and the order of values() do not
     * follow these numbers. Each combined mode equals the OR of its parts: CODE_AC is 1 | 4 = 5.
     */
    private final int value;

    Code128EncodeMode(int value) {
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
     * @return the corresponding enum constant, or AUTO if not found
     */
    public static Code128EncodeMode valueOf(int value) {
        // This overload never throws. Unknown numbers such as 7 yield AUTO, and fromValue is the
        // lookup that rejects them.
        for (Code128EncodeMode e : values()) {
            if (e.value == value) return e;
        }
        return AUTO;
    }

    /**
     * Returns the enum constant from the given integer value.
     *
     * @param value the integer value
     * @return the corresponding enum constant
     * @throws IllegalArgumentException if no constant matches the value
     */
    public static Code128EncodeMode fromValue(int value) {
        for (Code128EncodeMode e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown Code128EncodeMode value: " + value);
    }
}
