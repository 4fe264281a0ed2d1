/*
 * Maps one chunk type to an empty TextPayload without reading any of its bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.TextPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

class PlaceholderChunkReader extends Chunk {

    PlaceholderChunkReader() {
    }

    @Override
    public int getType() {
        return 2052348020;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        // The data stays unread; readChunk seeks to the chunk end afterwards, so the stream stays
        // aligned.
        return new TextPayload();
    }
}
