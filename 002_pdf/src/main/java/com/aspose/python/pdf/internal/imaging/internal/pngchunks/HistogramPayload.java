package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * hIST: the usage frequency of each palette entry.
 */
public class HistogramPayload extends ChunkPayload {
    private int[] frequencies;

    public int[] getFrequencies() {
        return frequencies;
    }

    public void setFrequencies(int[] value) {
        frequencies = value;
    }
}
