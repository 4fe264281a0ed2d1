/*
 * Recognizes one chunk type only so that it can be passed over. readData consumes nothing, and
 * readChunk moves past the data and CRC.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

class IgnoredChunkReader extends Chunk {

    IgnoredChunkReader() {
    }

    @Override
    public int getType() {
        return 1933723988;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        // Returning null makes readChunk return null too, the same result it gives for dropped or
        // truncated chunks.
        return null;
    }
}
