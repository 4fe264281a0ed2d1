/*
 * Reads the chunk body as unsigned 16-bit frequencies, one for every two bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.HistogramData;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

class HistogramChunk extends PngChunk {
    @Override
    public int getTypeCode() {
        return 1749635924;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        HistogramData histogramData = new HistogramData();
        // Integer division drops an odd trailing byte: a 7-byte body gives 3 entries, and
        // readChunk's seek then skips the leftover byte.
        histogramData.setFrequencies(new int[(this.length / 2)]);
        for (int i = 0; i < this.length / 2; i++) {
            histogramData.getFrequencies()[i] = stream.readUInt16();
        }
        return histogramData;
    }
}
