package com.aspose.python.pdf.internal.imaging.internal.psd2;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The image data section of a PSD file: the compression (0 raw, 1 RLE, 2 ZIP, 3 ZIP with
 * prediction) of the merged image's data that follows, and the stream that data is read from.
 */
public class PsdResourceWriter {

    private short compressionType;
    private OffsetStream stream;

    public short getCompressionType() {
        return this.compressionType;
    }

    public void setCompressionType(short value) {
        this.compressionType = value;
    }

    public OffsetStream getStream() {
        return this.stream;
    }

    public void setStream(OffsetStream value) {
        this.stream = value;
    }

    /**
     * Writes the compression field that opens the section.
     */
    public void write(OffsetStream output) {
        output.write(ByteConverter.toBytes(this.compressionType));
    }
}
