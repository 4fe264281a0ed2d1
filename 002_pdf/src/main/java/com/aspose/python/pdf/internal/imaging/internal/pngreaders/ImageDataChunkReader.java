/*
 * Records where an image-data chunk's bytes lie instead of copying them. The payload keeps the
 * base stream, the offset of the first data byte and the data length.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ImageDataChunk;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class ImageDataChunkReader extends Chunk {

    public ImageDataChunkReader() {
    }

    @Override
    public int getType() {
        return 1229209940;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        ImageDataChunk payload = new ImageDataChunk();
        ByteStream internalStream = stream.getBaseStream();
        // The base stream must be at the first data byte here, since that position is stored as
        // the offset. readChunk then moves past the data.
        payload.setOffset(internalStream.getPosition());
        payload.setStream(internalStream);
        payload.setLength(dataLength);
        return payload;
    }
}
