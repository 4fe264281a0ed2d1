package com.aspose.python.pdf.devices;

/**
 * The shape of a page image after processing: none keeps it, landscape turns a tall page and
 * portrait a wide one by a quarter turn.
 */
public enum ShapeType {
    /**
     * The shape is kept.
     */
    None(0),

    /**
     * Landscape.
     */
    Landscape(1),

    /**
     * Portrait.
     */
    Portrait(2);

    private final int value;

    ShapeType(int value) {
        this.value = value;
    }

    /**
     * Gets the numeric value handed to the TIFF writer.
     *
     * @return the value.
     */
    public int getValue() {
        return value;
    }
}
