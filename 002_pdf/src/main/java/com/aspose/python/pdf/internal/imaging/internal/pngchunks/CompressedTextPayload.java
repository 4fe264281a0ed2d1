package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * zTXt: the chunk data as read (keyword, compression method, compressed text).
 */
public class CompressedTextPayload extends ChunkPayload {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }
}
