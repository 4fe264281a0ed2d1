/*
 * Parses one chunk type without reading its bytes: the body keeps the source, the position where
 * the body starts and the chunk length, so the bytes can be read later.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.BackgroundData;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

class BackgroundChunk extends PngChunk {
    @Override
    public int getTypeCode() {
        return 1229209940;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        BackgroundData backgroundData = new BackgroundData();
        // Nothing here moves the stream, so this position is the body's first byte; readChunk then
        // seeks past the body using the length.
        backgroundData.setPosition(stream.getSource().getPosition());
        backgroundData.setSource(stream.getSource());
        backgroundData.setLength(this.length);
        return backgroundData;
    }
}
