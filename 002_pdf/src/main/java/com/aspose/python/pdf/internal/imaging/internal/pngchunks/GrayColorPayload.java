package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * Background colour as a grey sample (greyscale images).
 */
public class GrayColorPayload extends ColorPayload {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
