package com.aspose.barcode.generation;

/**
 * Specifies the DataMatrix ECC mode (0, 50, 80, 100, 140 or 200).
 */
public enum DataMatrixEccType {
    /**
     * The most suitable algorithm that will be automatically selected depending on data to be encoded.
     */
    ECC_AUTO(0),
    /**
     * ECC 000.
     */
    ECC_000(1),
    /**
     * ECC 050.
     */
    ECC_050(2),
    /**
     * ECC 080.
     */
    ECC_080(3),
    /**
     * ECC 100.
     */
    ECC_100(4),
    /**
     * ECC 140.
     */
    ECC_140(5),
    /**
     * ECC 200.
     */
    ECC_200(6);

    /**
     * These numbers are positions, not the ECC levels in the names: ECC_050 is 2 and ECC_200 is 6.
     */
    private final int value;

    DataMatrixEccType(int value) {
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
    public static DataMatrixEccType fromValue(int value) {
        // Pass getValue(), not the level. fromValue(200) throws because no constant holds 200.
        for (DataMatrixEccType e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown DataMatrixEccType value: " + value);
    }
}
