/*
 * Reads two 32-bit integers and then one unsigned value into a TimeInfo as horizontal, vertical
 * and unit, in that stream order.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.TimeInfo;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

class TimeChunk extends PngChunk {
    @Override
    public int getTypeCode() {
        return 1883789683;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setHorizontal(stream.readInt32());
        timeInfo.setVertical(stream.readInt32());
        timeInfo.setUnit(stream.readUInt32());
        return timeInfo;
    }
}
