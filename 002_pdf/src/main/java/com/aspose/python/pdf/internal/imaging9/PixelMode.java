package com.aspose.python.pdf.internal.imaging9;

/**
 * Pixel processing mode.
 */
public enum PixelMode {
    /**
     * Indexed mode, by plane.
     */
    INDEXED_BY_PLANE,

    /**
     * Indexed mode, by pixel.
     */
    INDEXED_BY_PIXEL,

    /**
     * Direct mode, by plane.
     */
    DIRECT_BY_PLANE,

    /**
     * Direct mode, by pixel.
     */
    DIRECT_BY_PIXEL,

    /**
     * Unknown mode.
     */
    UNKNOWN;

    /**
     * Returns copy of values.
     * @return An array of values
     */
    public static PixelMode[] copyValues() {
        // Callers may change the returned array without affecting later calls or the enum itself.
        return PixelMode.values().clone();
    }

    /**
     * Returns an enum constant of this type with the specified name.
     * @param value The name of the enum value.
     * @return The enum value.
     */
    public static PixelMode fromName(String value) {
        // Enum.valueOf matches the exact constant name and is case-sensitive. It throws
        // IllegalArgumentException for an unknown name and NullPointerException for null.
        return Enum.valueOf(PixelMode.class, value);
    }

    /**
     * Returns an enum constant of this type for the specified code.
     * @param value The code of the enum value.
     * @return The enum value.
     */
    public static PixelMode fromCode(int value) {
        // Only codes 0 and 1 map to a constant, so the by-plane modes and UNKNOWN are never
        // returned from here. Any other code throws.
        switch (value) {
        case 0x0:
            return DIRECT_BY_PIXEL;
        case 0x1:
            return INDEXED_BY_PIXEL;
        default:
            throw new IllegalArgumentException(
                    "Only " + "0" + " - " + "1" + " compression method values are supported, but it is " + value);
        }
    }

}
