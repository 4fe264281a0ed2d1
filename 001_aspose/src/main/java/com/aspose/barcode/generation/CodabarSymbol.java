package com.aspose.barcode.generation;

/**
 * Represents Codabar symbols to be used as start and end symbols.
 */
public enum CodabarSymbol {
    /**
     * Codabar symbol 'A'.
     */
    A((short)65),
    /**
     * Codabar symbol 'B'.
     */
    B((short)66),
    /**
     * Codabar symbol 'C'.
     */
    C((short)67),
    /**
     * Codabar symbol 'D'.
     */
    D((short)68);

    /**
     * Each value is the character code of the symbol's letter, so (char) getValue() gives 'A'
     * through 'D'.
     */
    private final short value;

    CodabarSymbol(short value) {
        this.value = value;
    }

    /**
     * Gets the short value of this enum constant.
     */
    public short getValue() { return value; }

    /**
     * Returns the enum constant from the given short value.
     *
     * @param value the short value
     * @return the corresponding enum constant
     * @throws IllegalArgumentException if no constant matches the value
     */
    public static CodabarSymbol fromValue(short value) {
        // Only 65 to 68 match. Lowercase codes, such as 97 for 'a', throw.
        for (CodabarSymbol e : values()) {
            if (e.getValue() == value) return e;
        }
        throw new IllegalArgumentException("Unknown CodabarSymbol value: " + value);
    }
}
