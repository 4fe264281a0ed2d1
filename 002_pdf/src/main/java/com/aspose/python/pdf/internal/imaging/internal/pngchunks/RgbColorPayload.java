package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * Background colour as three samples of the image's bit depth, red in bits 32 to 47, green in
 * bits 16 to 31 and blue in bits 0 to 15 (truecolour images).
 */
public class RgbColorPayload extends ColorPayload {
    private long value;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
