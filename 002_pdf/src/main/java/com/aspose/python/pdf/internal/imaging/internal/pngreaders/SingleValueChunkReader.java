/*
 * Reads a chunk whose body is one 32-bit integer into a SingleValuePayload.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.SingleValuePayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

class SingleValueChunkReader extends Chunk {

    SingleValueChunkReader() {
    }

    @Override
    public int getType() {
        return 1732332865;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        SingleValuePayload payload = new SingleValuePayload();
        // Only four bytes are consumed. Any further data is skipped by readChunk's seek to the
        // chunk end.
        payload.setValue(stream.readInt());
        return payload;
    }
}
