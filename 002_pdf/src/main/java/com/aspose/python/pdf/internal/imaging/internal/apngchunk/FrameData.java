package com.aspose.python.pdf.internal.imaging.internal.apngchunk;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ImageDataChunk;

/**
 * fdAT: a frame's compressed image data, located like an IDAT chunk's (after the 4-byte sequence
 * number), with its sequence number.
 */
public class FrameData extends ImageDataChunk {
    private int sequenceNumber;

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int value) {
        sequenceNumber = value;
    }
}
