package com.aspose.python.pdf.internal.imaging.internal.apngchunk;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

/**
 * fdAT: reads the sequence number and records where the frame's compressed data lies, as the IDAT
 * reader does, so the frame decodes from its fdAT chunks as an image does from its IDAT chunks.
 */
public class FrameDataReader extends ApngChunkReader {

    @Override
    public int getType() {
        return 0x66644154;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        FrameData payload = new FrameData();
        payload.setSequenceNumber(stream.readInt());
        ByteStream internalStream = stream.getBaseStream();
        payload.setOffset(internalStream.getPosition());
        payload.setStream(internalStream);
        payload.setLength(dataLength - 4);
        return payload;
    }
}
