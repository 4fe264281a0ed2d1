package com.aspose.python.pdf.internal.imaging.internal.pixels;

/**
 * Buffer lengths.
 */
public final class BufferSizes {

    private BufferSizes() {
    }

    /**
     * Rounds the length up to the next power of two (a Fourier transform's length).
     */
    public static int roundUp(int length) {
        return length <= 1 ? 1 : Integer.highestOneBit(length - 1) << 1;
    }
}
