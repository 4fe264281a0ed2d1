/*
 * Handles one chunk type by returning an empty TextData without reading from the stream; readChunk
 * then skips the body using the header length.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.TextData;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

class EmptyChunk extends PngChunk {
    @Override
    public int getTypeCode() {
        return 2052348020;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        return new TextData();
    }
}
