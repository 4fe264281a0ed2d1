package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.graphics.BufferProcessor;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.RawChannelBufferAllocator;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes the image data of a PSD file RLE-compressed (method 1): the byte counts of every row of
 * every channel (2 bytes each, 4 in a PSB file), then each row PackBits-compressed, channel by
 * channel. Rows are compressed as they complete and the data is written once every row has
 * arrived (or on getLength / dispose, with empty rows for those that never came).
 */
public class ChannelBufferAllocator extends RawChannelBufferAllocator {
    private final ByteArrayOutputStream[] data;
    private final int[][] lengths;
    // compressed rows by (channel << 32 | row) until they are written in channel order
    private final Map<Long, byte[]> packedRows = new HashMap<Long, byte[]>();
    private boolean written;

    public ChannelBufferAllocator(OffsetStream stream, long offset, PsdHeader header, ChannelReader reader) {
        super(stream, offset, header, reader);
        data = new ByteArrayOutputStream[getChannels()];
        for (int i = 0; i < data.length; i++) {
            data[i] = new ByteArrayOutputStream();
        }
        lengths = new int[getChannels()][getImageHeight()];
    }

    @Override
    public long getLength() {
        writeData();
        long total = getOffset() + (long) getChannels() * getImageHeight() * countSize();
        for (ByteArrayOutputStream channel : data) {
            total += channel.size();
        }
        return total;
    }

    @Override
    protected void writeRow(int y, byte[][] rows) {
        for (int channel = 0; channel < rows.length; channel++) {
            byte[] packed = packBits(rows[channel]);
            lengths[channel][y] = packed.length;
            packedRows.put(((long) channel << 32) | y, packed);
        }
    }

    @Override
    protected void releaseManagedResources() {
        writeData();
        super.releaseManagedResources();
    }

    /**
     * Writes the byte counts and the compressed rows, once.
     */
    private void writeData() {
        if (written) {
            return;
        }
        writePendingRows();
        byte[] empty = packBits(new byte[getRowBytes()]);
        for (int channel = 0; channel < getChannels(); channel++) {
            for (int y = 0; y < getImageHeight(); y++) {
                byte[] packed = packedRows.remove(((long) channel << 32) | y);
                if (packed == null) {
                    packed = empty;
                    lengths[channel][y] = packed.length;
                }
                data[channel].write(packed, 0, packed.length);
            }
        }
        int countSize = countSize();
        byte[] table = new byte[getChannels() * getImageHeight() * countSize];
        int index = 0;
        for (int channel = 0; channel < getChannels(); channel++) {
            for (int y = 0; y < getImageHeight(); y++) {
                int length = lengths[channel][y];
                for (int shift = (countSize - 1) * 8; shift >= 0; shift -= 8) {
                    table[index++] = (byte) (length >> shift);
                }
            }
        }
        OffsetStream stream = getStream();
        synchronized (stream.getSyncRoot()) {
            stream.setPosition(getOffset());
            stream.write(table, 0, table.length);
            for (ByteArrayOutputStream channel : data) {
                byte[] bytes = channel.toByteArray();
                stream.write(bytes, 0, bytes.length);
            }
        }
        written = true;
    }

    /**
     * 2-byte row counts, 4 in a PSB (version 2) file.
     */
    private int countSize() {
        return getHeader().getVersion() == 2 ? 4 : 2;
    }

    /**
     * PackBits: runs of 2 to 128 equal bytes as (1 - n, byte), other bytes as (n - 1, n bytes).
     */
    public static byte[] packBits(byte[] row) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(row.length + row.length / 128 + 1);
        int i = 0;
        while (i < row.length) {
            int run = 1;
            while (i + run < row.length && run < 128 && row[i + run] == row[i]) {
                run++;
            }
            if (run >= 2) {
                out.write(1 - run);
                out.write(row[i]);
                i += run;
                continue;
            }
            int literal = 1;
            while (i + literal < row.length && literal < 128
                    && !(i + literal + 1 < row.length && row[i + literal] == row[i + literal + 1])) {
                literal++;
            }
            out.write(literal - 1);
            out.write(row, i, literal);
            i += literal;
        }
        return out.toByteArray();
    }

    /**
     * The two buffers of one RLE-compressed channel built outside an image save: the row byte
     * counts and the packed rows, each with room for the given size to start with.
     */
    public static void allocate(int lengthsSize, int packedSize, DataBlock[] lengths, DataBlock[] packed) {
        lengths[0] = new DataBlock(lengthsSize);
        packed[0] = new DataBlock(packedSize);
    }

    /**
     * A buffer the encoder hands its bytes to; write copies what it holds to a stream.
     */
    public static final class DataBlock implements BufferProcessor {
        private final ByteArrayOutputStream bytes;

        public DataBlock(int capacity) {
            this.bytes = new ByteArrayOutputStream(Math.max(capacity, 1));
        }

        @Override
        public void processBuffer(byte[] buffer, int read) {
            this.bytes.write(buffer, 0, read);
        }

        public void write(OffsetStream stream) {
            byte[] data = this.bytes.toByteArray();
            stream.write(data, 0, data.length);
        }
    }
}
