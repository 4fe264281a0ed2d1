package com.aspose.python.pdf;

/**
 * The blend mode of the graphics state (its BM entry); the names are those of the PDF format.
 */
public enum BlendMode {
    /**
     * The Normal blend mode.
     */
    Normal(0),

    /**
     * The Compatible blend mode.
     */
    Compatible(1),

    /**
     * The Multiply blend mode.
     */
    Multiply(2),

    /**
     * The Screen blend mode.
     */
    Screen(3),

    /**
     * The Overlay blend mode.
     */
    Overlay(4),

    /**
     * The Darken blend mode.
     */
    Darken(5),

    /**
     * The Lighten blend mode.
     */
    Lighten(6),

    /**
     * The ColorDodge blend mode.
     */
    ColorDodge(7),

    /**
     * The ColorBurn blend mode.
     */
    ColorBurn(8),

    /**
     * The HardLight blend mode.
     */
    HardLight(9),

    /**
     * The SoftLight blend mode.
     */
    SoftLight(10),

    /**
     * The Difference blend mode.
     */
    Difference(11),

    /**
     * The Exclusion blend mode.
     */
    Exclusion(12),

    /**
     * The Hue blend mode.
     */
    Hue(13),

    /**
     * The Saturation blend mode.
     */
    Saturation(14),

    /**
     * The Color blend mode.
     */
    Color(15),

    /**
     * The Luminosity blend mode.
     */
    Luminosity(16);

    private final int value;

    BlendMode(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
