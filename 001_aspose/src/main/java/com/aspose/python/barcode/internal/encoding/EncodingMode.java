package com.aspose.python.barcode.internal.encoding;

/**
 * Encoding mode
 */
public enum EncodingMode {
    /**
     * QrEncoder uses value as an index into the QrMaskPattern tables (CHAR_COUNT_BITS,
     * MODE_INDICATORS), so renumbering changes the encoded output.
     */
    Auto (0),

    Numeric (1),

    AlphaNumeric (2),

    Bytes (3),

    Kanji (4),

    ;

    /**
     *  Get all values of this enum
     *
     * @return  An array of all values of the EncodingMode enum.
     *
     */
    public static EncodingMode[] getValues() {
        return EncodingMode.values().clone();
    }

    /**
     *   Get enum with specific name
     *
     * @param name - The name of enum
     *
     */
    public static EncodingMode fromName(String name) {
        // The name is matched exactly against the constant names. An unknown name throws
        // IllegalArgumentException.
        return Enum.valueOf(EncodingMode.class, name);
    }

    private EncodingMode (int value) {
        this.value = value;
    }

    private final int value;
    public static EncodingMode fromValue(int value) {
        for (EncodingMode item : EncodingMode.getValues()) {
            if (item.value == value)
                return item;
        }
        // A value with no matching constant throws IllegalArgumentException.
        throw new IllegalArgumentException();
    }

    public int getValue() {
        return value;
    }

}
