/*
 * Reads a chunk body as raw bytes into an array sized to the length taken from the chunk header.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ByteData;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

class DataChunk extends PngChunk {
    @Override
    public int getTypeCode() {
        return 1951551059;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        ByteData timeTransparency = new ByteData();
        timeTransparency.setData(new byte[this.length]);
        // A zero-length chunk yields an empty array and reads nothing from the stream.
        stream.read(timeTransparency.getData(), 0, timeTransparency.getData().length);
        return timeTransparency;
    }
}
