package com.aspose.python.pdf;

/** The kind of colours an image holds, as found by looking at its pixels. */
public enum ColorType {
    /** Colour pixels. */
    Rgb(0),

    /** Gray pixels only. */
    Grayscale(1),

    /** Black and white pixels only. */
    BlackAndWhite(2),

    /** Not known (the image was not looked at, or has no pixels). */
    Undefined(3);

    private final int value;

    ColorType(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
