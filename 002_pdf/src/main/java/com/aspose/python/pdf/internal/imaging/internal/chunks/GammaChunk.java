/*
 * Reads one 32-bit integer from the chunk body as the gamma value; readChunk's seek to the end of
 * the chunk skips any further body bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.GammaData;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

class GammaChunk extends PngChunk {
    @Override
    public int getTypeCode() {
        return 1732332865;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        GammaData gammaData = new GammaData();
        gammaData.setGamma(stream.readInt32());
        return gammaData;
    }
}
