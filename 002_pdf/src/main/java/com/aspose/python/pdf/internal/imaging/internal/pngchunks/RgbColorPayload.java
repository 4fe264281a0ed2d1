package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * Background colour as an opaque ARGB value (truecolour images).
 */
public class RgbColorPayload extends ColorPayload {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
