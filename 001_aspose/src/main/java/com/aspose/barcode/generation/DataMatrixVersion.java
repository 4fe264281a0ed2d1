package com.aspose.barcode.generation;

/**
 * Size of DataMatrix ECC 200 symbols, given as rows x columns of modules.
 */
public enum DataMatrixVersion {
    /**
     * The smallest ECC 200 symbol that holds the data.
     */
    AUTO(0, 0, 0),
    /**
     * ECC 200 symbol of 10 rows and 10 columns.
     */
    ECC200_10x10(1, 10, 10),
    /**
     * ECC 200 symbol of 12 rows and 12 columns.
     */
    ECC200_12x12(2, 12, 12),
    /**
     * ECC 200 symbol of 14 rows and 14 columns.
     */
    ECC200_14x14(3, 14, 14),
    /**
     * ECC 200 symbol of 16 rows and 16 columns.
     */
    ECC200_16x16(4, 16, 16),
    /**
     * ECC 200 symbol of 18 rows and 18 columns.
     */
    ECC200_18x18(5, 18, 18),
    /**
     * ECC 200 symbol of 20 rows and 20 columns.
     */
    ECC200_20x20(6, 20, 20),
    /**
     * ECC 200 symbol of 22 rows and 22 columns.
     */
    ECC200_22x22(7, 22, 22),
    /**
     * ECC 200 symbol of 24 rows and 24 columns.
     */
    ECC200_24x24(8, 24, 24),
    /**
     * ECC 200 symbol of 26 rows and 26 columns.
     */
    ECC200_26x26(9, 26, 26),
    /**
     * ECC 200 symbol of 32 rows and 32 columns.
     */
    ECC200_32x32(10, 32, 32),
    /**
     * ECC 200 symbol of 36 rows and 36 columns.
     */
    ECC200_36x36(11, 36, 36),
    /**
     * ECC 200 symbol of 40 rows and 40 columns.
     */
    ECC200_40x40(12, 40, 40),
    /**
     * ECC 200 symbol of 44 rows and 44 columns.
     */
    ECC200_44x44(13, 44, 44),
    /**
     * ECC 200 symbol of 48 rows and 48 columns.
     */
    ECC200_48x48(14, 48, 48),
    /**
     * ECC 200 symbol of 52 rows and 52 columns.
     */
    ECC200_52x52(15, 52, 52),
    /**
     * ECC 200 symbol of 64 rows and 64 columns.
     */
    ECC200_64x64(16, 64, 64),
    /**
     * ECC 200 symbol of 72 rows and 72 columns.
     */
    ECC200_72x72(17, 72, 72),
    /**
     * ECC 200 symbol of 80 rows and 80 columns.
     */
    ECC200_80x80(18, 80, 80),
    /**
     * ECC 200 symbol of 88 rows and 88 columns.
     */
    ECC200_88x88(19, 88, 88),
    /**
     * ECC 200 symbol of 96 rows and 96 columns.
     */
    ECC200_96x96(20, 96, 96),
    /**
     * ECC 200 symbol of 104 rows and 104 columns.
     */
    ECC200_104x104(21, 104, 104),
    /**
     * ECC 200 symbol of 120 rows and 120 columns.
     */
    ECC200_120x120(22, 120, 120),
    /**
     * ECC 200 symbol of 132 rows and 132 columns.
     */
    ECC200_132x132(23, 132, 132),
    /**
     * ECC 200 symbol of 144 rows and 144 columns.
     */
    ECC200_144x144(24, 144, 144),
    /**
     * ECC 200 symbol of 8 rows and 18 columns.
     */
    ECC200_8x18(25, 8, 18),
    /**
     * ECC 200 symbol of 8 rows and 32 columns.
     */
    ECC200_8x32(26, 8, 32),
    /**
     * ECC 200 symbol of 12 rows and 26 columns.
     */
    ECC200_12x26(27, 12, 26),
    /**
     * ECC 200 symbol of 12 rows and 36 columns.
     */
    ECC200_12x36(28, 12, 36),
    /**
     * ECC 200 symbol of 16 rows and 36 columns.
     */
    ECC200_16x36(29, 16, 36),
    /**
     * ECC 200 symbol of 16 rows and 48 columns.
     */
    ECC200_16x48(30, 16, 48);

    private final int value;
    private final int rows;
    private final int columns;

    DataMatrixVersion(int value, int rows, int columns) {
        this.value = value;
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * Gets the integer value of this enum constant.
     */
    public int getValue() { return value; }

    /**
     * Gets the number of module rows of the symbol, 0 for AUTO.
     */
    public int getRows() { return rows; }

    /**
     * Gets the number of module columns of the symbol, 0 for AUTO.
     */
    public int getColumns() { return columns; }

    /**
     * Returns the enum constant from the given integer value.
     *
     * @throws IllegalArgumentException if no constant matches the value
     */
    public static DataMatrixVersion fromValue(int value) {
        for (DataMatrixVersion e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown DataMatrixVersion value: " + value);
    }
}
