package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * Background colour as a palette index (indexed-colour images).
 */
public class IndexedColorPayload extends ColorPayload {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }
}
