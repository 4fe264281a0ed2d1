package com.aspose.python.pdf.internal.imaging.internal.apngchunk;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

/**
 * fcTL: sequence number, width, height, x and y offset (big-endian ints), the delay numerator and
 * denominator (big-endian shorts), then the dispose and blend operations (one byte each).
 */
public class FrameControlReader extends ApngChunkReader {

    @Override
    public int getType() {
        return 0x6663544C;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        FrameControl payload = new FrameControl();
        payload.setSequenceNumber(stream.readInt());
        payload.setWidth(stream.readInt());
        payload.setHeight(stream.readInt());
        payload.setXOffset(stream.readInt());
        payload.setYOffset(stream.readInt());
        payload.setDelayNumerator(stream.readUShort());
        payload.setDelayDenominator(stream.readUShort());
        payload.setDisposeOp((byte) stream.readByte());
        payload.setBlendOp((byte) stream.readByte());
        return payload;
    }
}
