package com.aspose.python.pdf;

/**
 * The compression filter of an image.
 */
public enum ImageFilterType {
    /**
     * DCTDecode (JPEG).
     */
    Jpeg(0),

    /**
     * JPXDecode (JPEG 2000).
     */
    Jpeg2000(1),

    /**
     * FlateDecode.
     */
    Flate(2),

    /**
     * CCITTFaxDecode.
     */
    CCITTFax(3);

    private final int value;

    ImageFilterType(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
