/*
 * Reads the end-of-image chunk, which must carry no data; a zero length yields an EndPayload
 * marker.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.ms.System.IO.InvalidDataException;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.EndPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

public class EndChunkReader extends Chunk {

    EndChunkReader() {
    }

    @Override
    public int getType() {
        return 1229278788;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        // A nonzero length throws InvalidDataException. readChunk does not catch it, so it escapes
        // even under lenient load options.
        if (dataLength != 0) {
            throw new InvalidDataException("Invalid end of image marker.");
        } else {
            return new EndPayload();
        }
    }
}
