/*
 * Reads a histogram chunk as unsigned 16-bit frequencies, one for every two data bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.HistogramPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

class HistogramChunkReader extends Chunk {

    HistogramChunkReader() {
    }

    @Override
    public int getType() {
        return 1749635924;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        HistogramPayload payload = new HistogramPayload();
        // Integer division drops an odd trailing byte. For example, a length of 7 gives 3 entries,
        // and readChunk skips the leftover byte by seeking to the chunk end.
        int[] histogram = new int[dataLength / 2];
        payload.setFrequencies(histogram);

        for (int i = 0; i < histogram.length; ++i) {
            histogram[i] = stream.readUShort();
        }

        return payload;
    }
}
