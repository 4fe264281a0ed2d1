/*
 * Copies a compressed-text chunk's whole body, still compressed, into a byte array; no
 * decompression or keyword split happens here.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.CompressedTextPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

class CompressedTextChunkReader extends Chunk {

    CompressedTextChunkReader() {
    }

    @Override
    public int getType() {
        return 1951551059;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        CompressedTextPayload payload = new CompressedTextPayload();
        // dataLength is never negative here, because readChunk rejects negative lengths before
        // calling readData. A length of 0 gives an empty array.
        payload.setData(new byte[dataLength]);
        stream.read(payload.getData(), 0, payload.getData().length);
        return payload;
    }
}
