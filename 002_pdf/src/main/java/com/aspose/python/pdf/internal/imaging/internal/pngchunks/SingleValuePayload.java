package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * A chunk holding one 4-byte value (gAMA: the gamma times 100000).
 */
public class SingleValuePayload extends ChunkPayload {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
