/*
 * Parses the chunk that marks the end of the image, which must have zero length. Any other length
 * raises ImageLoadException; otherwise an EndData is returned without reading from the stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.EndData;
import com.aspose.python.pdf.internal.imaging.internal.loadexceptions.ImageLoadException;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

class EndChunk extends PngChunk {
    @Override
    public int getTypeCode() {
        return 1229278788;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        if (this.length != 0) {
            throw new ImageLoadException("Invalid end of image marker.");
        }
        return new EndData();
    }
}
