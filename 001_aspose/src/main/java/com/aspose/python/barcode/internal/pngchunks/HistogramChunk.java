/*
 * Writes a histogram chunk: the type code followed by one 2-byte big-endian entry per array
 * element.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;

public class HistogramChunk extends Chunk {

    /**
     * The setter keeps the caller's array reference, so later changes to that array show up in the
     * next write.
     */
    private int[] histogram;

    public int[] getHistogram() {
        return histogram;
    }

    public void setHistogram(int[] values) {
        histogram = values;
    }

    @Override
    protected byte[] buildData() {
        // Size is 4 plus 2 per entry, so 256 entries give 516 bytes. An empty array yields only
        // the type bytes, and an unset array throws NullPointerException here.
        byte[] result = new byte[4 + histogram.length * 2];
        BigEndianConverter.writeUInt(ChunkType.TYPE_HIST, result, 0);
        int offset = 4;
        for (int i = 0; i < histogram.length; i++) {
            BigEndianConverter.writeUShort(histogram[i], result, offset);
            offset += 2;
        }
        return result;
    }
}
