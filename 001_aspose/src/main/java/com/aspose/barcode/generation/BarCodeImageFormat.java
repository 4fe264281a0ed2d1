package com.aspose.barcode.generation;

/**
 * Image formats a barcode can be saved in.
 */
public enum BarCodeImageFormat {
    /**
     * Windows bitmap.
     */
    BMP(0),
    /**
     * Graphics Interchange Format.
     */
    GIF(1),
    /**
     * JPEG image.
     */
    JPEG(2),
    /**
     * Portable Network Graphics.
     */
    PNG(3),
    /**
     * Tagged Image File Format.
     */
    TIFF(4),
    /**
     * TIFF with CMYK colors.
     */
    TIFF_IN_CMYK(5),
    /**
     * Enhanced metafile.
     */
    EMF(6),
    /**
     * Scalable Vector Graphics.
     */
    SVG(7),
    /**
     * Portable Document Format.
     */
    PDF(8);

    private final int value;

    BarCodeImageFormat(int value) {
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
    public static BarCodeImageFormat fromValue(int value) {
        for (BarCodeImageFormat e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown BarCodeImageFormat value: " + value);
    }
}
