package com.aspose.python.pdf.internal.imaging.internal.encoders;

import com.aspose.python.pdf.internal.graphics.BufferProcessor;
import com.aspose.python.pdf.internal.imaging.internal.psd.ChannelBufferAllocator;

import java.io.ByteArrayOutputStream;

/**
 * PackBits (RLE) encoder of channel rows: the bytes given to encode are cut into rows of rowBytes
 * and each row is packed on its own. Every rowsPerFlush rows, and after the last row, the packed
 * bytes go to the data sink and the rows' packed lengths to the lengths sink (2-byte big-endian
 * counts, 4-byte when wide).
 */
public class RleEncoder {
    private final int rowBytes;
    private final int rowCount;
    private final int rowsPerFlush;
    private final BufferProcessor dataSink;
    private final BufferProcessor lengthsSink;
    private final boolean wide;
    private final ByteArrayOutputStream packed;
    private final ByteArrayOutputStream lengths = new ByteArrayOutputStream();
    private final byte[] row;
    private int rowFill;
    private int rowsDone;
    private int rowsPending;

    public RleEncoder(int bufferSize, int rowBytes, int rowCount, int rowsPerFlush, BufferProcessor dataSink,
            BufferProcessor lengthsSink, boolean wide) {
        this.rowBytes = rowBytes;
        this.rowCount = rowCount;
        this.rowsPerFlush = Math.max(1, rowsPerFlush);
        this.dataSink = dataSink;
        this.lengthsSink = lengthsSink;
        this.wide = wide;
        this.packed = new ByteArrayOutputStream(Math.max(bufferSize, 1));
        this.row = new byte[rowBytes];
    }

    /**
     * The most bytes PackBits can make of the rows: one count byte for every 128 bytes of a row.
     */
    public static int estimateSize(int rowBytes, int rowCount) {
        return rowCount * (rowBytes + (rowBytes + 127) / 128);
    }

    public void encode(byte[] data, int offset, int count) {
        int end = offset + count;
        while (offset < end && this.rowsDone < this.rowCount) {
            int take = Math.min(this.rowBytes - this.rowFill, end - offset);
            System.arraycopy(data, offset, this.row, this.rowFill, take);
            this.rowFill += take;
            offset += take;
            if (this.rowFill == this.rowBytes) {
                packRow();
            }
        }
    }

    private void packRow() {
        byte[] bytes = ChannelBufferAllocator.packBits(this.row);
        this.packed.write(bytes, 0, bytes.length);
        for (int shift = this.wide ? 24 : 8; shift >= 0; shift -= 8) {
            this.lengths.write(bytes.length >> shift);
        }

        this.rowFill = 0;
        this.rowsDone++;
        this.rowsPending++;
        if (this.rowsPending == this.rowsPerFlush || this.rowsDone == this.rowCount) {
            flush(this.dataSink, this.packed);
            flush(this.lengthsSink, this.lengths);
            this.rowsPending = 0;
        }
    }

    private static void flush(BufferProcessor sink, ByteArrayOutputStream bytes) {
        byte[] data = bytes.toByteArray();
        bytes.reset();
        sink.processBuffer(data, data.length);
    }
}
