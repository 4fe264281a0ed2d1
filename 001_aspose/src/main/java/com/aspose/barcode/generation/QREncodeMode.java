package com.aspose.barcode.generation;

/**
 * The deprecated constants keep codes 1 to 4, so the current modes start at 5. Codes must stay
 * unique for getValue to identify a mode.
 */
public enum QREncodeMode {
    AUTO(0),
	@Deprecated
    BYTES(1),
    @Deprecated
    UTF_8_BOM(2),
    @Deprecated
    UTF_16_BEBOM(3),
    @Deprecated
    ECI_ENCODING(4),
    EXTENDED_CODETEXT(5),
    EXTENDED(6),
    BINARY(7),
    ECI(8);

    private final int value;

    /**
    * Gets the integer value of enum.
    * 
    * @return Integer value of enum.
    */
    public int getValue() {
        return value;
    }

    private QREncodeMode(int value) {
        this.value = value;
     }

    /**
     * Returns the mode with the given integer value.
     *
     * @throws IllegalArgumentException if no mode has the value
     */
    public static QREncodeMode fromValue(int value) {
        for (QREncodeMode e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown QREncodeMode value: " + value);
    }
}
