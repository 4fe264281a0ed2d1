package com.aspose.barcode.generation;

/**
 * Symbol mode of Aztec barcodes.
 */
public enum AztecSymbolMode {
    /**
     * The smallest fitting symbol is chosen.
     */
    AUTO(0),
    /**
     * A compact symbol.
     */
    COMPACT(1),
    /**
     * A full range symbol.
     */
    FULL_RANGE(2),
    /**
     * An Aztec rune.
     */
    RUNE(3);

    private final int value;

    AztecSymbolMode(int value) {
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
    public static AztecSymbolMode fromValue(int value) {
        for (AztecSymbolMode e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown AztecSymbolMode value: " + value);
    }
}
