package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * IDAT: where the chunk's compressed image data lies in the stream (read later, chunk after chunk).
 */
public class ImageDataChunk extends ChunkPayload {
    private ByteStream stream;
    private long offset;
    private int length;

    public ByteStream getStream() {
        return stream;
    }

    public void setStream(ByteStream value) {
        stream = value;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long value) {
        offset = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        length = value;
    }
}
