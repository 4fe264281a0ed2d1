package com.aspose.barcode.generation;

/**
 * How colors are written to SVG.
 */
public enum SvgColorMode {
    /**
     * As RGB values; a translucent color gets a separate opacity.
     */
    RGB(0),
    /**
     * As RGBA values, the opacity included.
     */
    RGBA(1),
    /**
     * As HSL values; a translucent color gets a separate opacity.
     */
    HSL(2),
    /**
     * As HSLA values, the opacity included.
     */
    HSLA(3);

    private final int value;

    SvgColorMode(int value) {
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
    public static SvgColorMode fromValue(int value) {
        for (SvgColorMode e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown SvgColorMode value: " + value);
    }
}
