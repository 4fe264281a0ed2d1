/*
 * Reads a chromaticity chunk as four points: the white point, then red, green and blue, each built
 * from two consecutive 32-bit integers in stream order.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChromaticityPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

class ChromaticityChunkReader extends Chunk {

    ChromaticityChunkReader() {
    }

    @Override
    public int getType() {
        return 1665684045;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        ChromaticityPayload payload = new ChromaticityPayload();
        // Exactly 32 bytes are consumed whatever dataLength says. readChunk afterwards moves to
        // the declared end of the data.
        payload.setWhitePoint(new Point2(stream.readInt(), stream.readInt()));
        payload.setRed(new Point2(stream.readInt(), stream.readInt()));
        payload.setGreen(new Point2(stream.readInt(), stream.readInt()));
        payload.setBlue(new Point2(stream.readInt(), stream.readInt()));
        return payload;
    }
}
