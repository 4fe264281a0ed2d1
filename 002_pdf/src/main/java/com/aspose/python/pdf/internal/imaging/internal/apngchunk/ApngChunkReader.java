package com.aspose.python.pdf.internal.imaging.internal.apngchunk;

import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;
import com.aspose.python.pdf.internal.imaging.internal.pngreaders.Chunk;

/**
 * A reader of one of the chunks APNG adds to PNG (acTL, fcTL, fdAT).
 */
public abstract class ApngChunkReader extends Chunk {

    /**
     * Moves past the chunk at the stream position: its length, type, data and CRC.
     */
    public static void skipChunk(PngStream stream) {
        int dataLength = stream.readInt();
        stream.seek(4L + (dataLength & 0xFFFFFFFFL) + 4L, 1);
    }
}
