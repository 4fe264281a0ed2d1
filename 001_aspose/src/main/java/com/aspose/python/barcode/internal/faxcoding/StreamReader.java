package com.aspose.python.barcode.internal.faxcoding;

import com.aspose.python.barcode.internal.codecs.SourceProvider;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterSource;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;

/**
 * Reads the compressed data of a TIFF image strip by strip. seek(row) loads the strip that holds
 * the row; its bytes are then handed out whole (createSource) or read bit by bit for CCITT data,
 * in the bit order of the FillOrder tag (1: first bit highest, 2: first bit lowest).
 */
public class StreamReader implements SourceProvider {
    private final ByteStream source;
    private final long[] stripOffsets;
    private final long[] stripByteCounts;
    private final int imageHeight;
    private final int stripCount;
    private final int rowsPerStrip;
    private final boolean lowBitFirst;

    private int strip = -1;
    private byte[] data = new byte[0];
    private long bitPosition;
    private String error;

    public StreamReader(ByteStream source, TiffOptions options, int imageHeight, int stripCount, int rowsPerStrip) {
        this.source = source;
        this.stripOffsets = options.getStripOffsets();
        this.stripByteCounts = options.getStripByteCounts();
        this.imageHeight = imageHeight;
        this.stripCount = stripCount;
        // A RowsPerStrip of 0 or above the height (2^32 - 1 by default) means one strip.
        this.rowsPerStrip = rowsPerStrip <= 0 || rowsPerStrip > imageHeight ? imageHeight : rowsPerStrip;
        this.lowBitFirst = options.getFillOrder() == 2;
    }

    /**
     * Loads the strip that holds the row and returns the strip's first row, where decoding has to
     * start.
     */
    public int seek(int row) {
        int index = Math.min(Math.max(row, 0) / Math.max(rowsPerStrip, 1), stripCount - 1);
        load(index);
        return index * rowsPerStrip;
    }

    private void load(int index) {
        strip = index;
        bitPosition = 0;
        error = null;
        long count = stripByteCounts[index] & 0xFFFFFFFFL;
        data = new byte[(int) count];
        int total = 0;
        synchronized (source) {
            source.setPosition(stripOffsets[index] & 0xFFFFFFFFL);
            while (total < data.length) {
                int n = source.read(data, total, data.length - total);
                if (n <= 0) {
                    break;
                }
                total += n;
            }
        }
        if (total < data.length) {
            error = "The strip " + index + " ends before its byte count.";
        }
    }

    /** The first row after the strip now loaded. */
    public int getCurrentBlock() {
        return Math.min((strip + 1) * rowsPerStrip, imageHeight);
    }

    /** The first row after the strip that holds the row. */
    public int lookupIndex(int row) {
        return Math.min((row / Math.max(rowsPerStrip, 1) + 1) * rowsPerStrip, imageHeight);
    }

    /** The file position of the byte being read. */
    public long getPosition() {
        return strip < 0 ? 0 : (stripOffsets[strip] & 0xFFFFFFFFL) + bitPosition / 8;
    }

    @Override
    public RasterSource createSource() {
        RasterSource result = new RasterSource();
        if (error != null) {
            result.errorCode = 2;
            result.errorMessage = error;
        }
        result.data = data;
        result.length = data.length;
        return result;
    }

    private int bitAt(long position) {
        int b = data[(int) (position >> 3)] & 0xFF;
        int shift = (int) (position & 7);
        return lowBitFirst ? (b >> shift) & 1 : (b >> (7 - shift)) & 1;
    }

    private long remainingBits() {
        return (long) data.length * 8 - bitPosition;
    }

    /**
     * The next bits without consuming them, zero beyond the end of the strip: with lowFirst the
     * first bit is the lowest bit of the code, otherwise the highest.
     */
    public Record lookup(int count, boolean lowFirst) {
        if (error != null && remainingBits() <= 0) {
            return new Record(2, 0, error);
        }
        if (remainingBits() <= 0) {
            return new Record(1, 0, "No more data in the strip.");
        }
        int code = 0;
        long available = remainingBits();
        for (int i = 0; i < count; i++) {
            int bit = i < available ? bitAt(bitPosition + i) : 0;
            if (lowFirst) {
                code |= bit << i;
            } else {
                code = (code << 1) | bit;
            }
        }
        return new Record(0, code, null);
    }

    /** The next bits, first bit highest, without consuming them. */
    public int peekBits(int count) {
        return lookup(count, false).code;
    }

    public void skip(int count) {
        bitPosition = Math.min(bitPosition + count, (long) data.length * 8);
    }

    public void alignToByte() {
        skip((int) ((8 - (bitPosition & 7)) & 7));
    }
}
