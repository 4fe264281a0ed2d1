/*
 * Matches one more chunk type and returns a null body, leaving readChunk to skip the bytes by
 * length and read the crc.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

class UnknownChunk extends PngChunk {
    @Override
    public int getTypeCode() {
        return 1950960965;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        return null;
    }
}
