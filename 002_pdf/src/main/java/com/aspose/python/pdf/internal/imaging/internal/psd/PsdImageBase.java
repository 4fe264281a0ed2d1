package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

/**
 * The image data section of a PSD file as a pixel source: the stream, where the data starts in it
 * and the header that describes the pixels.
 */
public abstract class PsdImageBase {
    private final Object syncRoot = new Object();
    private final OffsetStream stream;
    private final long streamOffset;
    private final PsdHeader header;

    protected PsdImageBase(OffsetStream stream, long streamOffset, PsdHeader header) {
        this.stream = stream;
        this.streamOffset = streamOffset;
        this.header = header;
    }

    public PsdHeader getHeader() {
        return header;
    }

    public OffsetStream getStream() {
        return stream;
    }

    /**
     * Where the image data starts in the stream.
     */
    public long getStreamOffset() {
        return streamOffset;
    }

    /**
     * The bytes of one row of one channel: width times bits per channel, rounded up to whole bytes.
     */
    public int getRowBytes() {
        return (int) (((long) header.getWidth() * header.getBitsPerChannel() + 7) / 8);
    }

    /**
     * The lock of the loads from this image data.
     */
    public Object getSyncRoot() {
        return syncRoot;
    }
}
