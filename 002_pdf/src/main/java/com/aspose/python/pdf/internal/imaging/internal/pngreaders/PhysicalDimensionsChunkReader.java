/*
 * Reads a physical-dimensions chunk as two 32-bit values for X and Y followed by a one-byte unit.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.PhysicalDimensionsData;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

class PhysicalDimensionsChunkReader extends Chunk {

    PhysicalDimensionsChunkReader() {
    }

    @Override
    public int getType() {
        return 1883789683;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        PhysicalDimensionsData payload = new PhysicalDimensionsData();
        // Nine bytes are consumed whatever dataLength states, and readChunk later seeks to the
        // declared end.
        payload.setX(stream.readInt());
        payload.setY(stream.readInt());
        payload.setUnit(stream.readByte());

        return payload;
    }
}
