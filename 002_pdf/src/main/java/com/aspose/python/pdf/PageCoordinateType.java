package com.aspose.python.pdf;

/**
 * The page box that sets the coordinates of a rendered page.
 */
public enum PageCoordinateType {
    /**
     * The MediaBox.
     */
    MediaBox(0),

    /**
     * The CropBox.
     */
    CropBox(1);

    private final int value;

    PageCoordinateType(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
