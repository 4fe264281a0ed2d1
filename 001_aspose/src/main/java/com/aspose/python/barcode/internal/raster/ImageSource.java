/*
 * Converts packed TIFF sample bits into ARGB ints for one PixelContext region, keeping a bit
 * cursor across calls. The caller first positions it with setStartRow or setPixel, then hands byte
 * chunks to readRow. readRow appends each chunk to the unread tail of pending and calls fillRow.
 * fillRow writes pixels at destination[index[0]] until the buffer is full, the region's bottom is
 * reached or the bits run out. A later call resumes from the saved row, column and bit position,
 * and toArgb maps each pixel's samples by photometric interpretation.
 */
package com.aspose.python.barcode.internal.raster;

import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;

/**
 * Turns the raw samples of TIFF rows (chunky, each row padded to a byte) into the ARGB pixels of
 * one region. The bytes come in pieces through readRow; what a full output buffer cannot take is
 * kept and handed out by the next fillRow. Rows run from the position set by setStartRow (whole
 * rows) or setPixel (from a column to the region's right edge).
 */
public class ImageSource {
    private final int imageWidth;
    private final int photometric;
    private final int samples;
    private final int[] bits;
    private final int bitsPerPixel;
    private final int[][] tables;
    private final PixelContext region = new PixelContext();

    private int row;
    private int column;
    private int rowStart;
    private int rowEnd;
    /**
     * Buffered input; bitPosition counts bits from the start of pending, and only the first
     * pendingLength bytes are valid.
     */
    private byte[] pending = new byte[0];
    private int pendingLength;
    private long bitPosition;
    private long bytesDecoded;

    public ImageSource(TiffOptions options, int imageWidth, int[][] tables, PixelContext region) {
        this.imageWidth = imageWidth;
        this.photometric = options.getPhotometric();
        int[] bitsPerSample = options.getBitsPerSample();
        // A missing BitsPerSample means one 1-bit sample; with fewer entries than samples, the
        // last entry serves the rest (fillRow and sample do the same).
        this.bits = bitsPerSample == null || bitsPerSample.length == 0 ? new int[] {1} : bitsPerSample;
        this.samples = Math.max(options.getSamplesPerPixel(), 1);
        if (samples > 1 && options.getPlanarConfiguration() == 2) {
            throw new NotSupportedException("Planar TIFF data is not supported.");
        }
        int total = 0;
        for (int s = 0; s < samples; s++) {
            total += bits[Math.min(s, bits.length - 1)];
        }
        // For example, RGB with 8,8,8 gives 24; a single 1-bit sample gives 1.
        this.bitsPerPixel = total;
        this.tables = tables;
        region.copyTo(this.region);
        this.rowStart = 0;
        this.rowEnd = imageWidth;
    }

    /** Whole rows follow, from the first pixel of the row. */
    public void setStartRow(int row) {
        this.row = row;
        this.column = 0;
        this.rowStart = 0;
        this.rowEnd = imageWidth;
        dropPending();
    }

    /** Rows follow from the column to the region's right edge, starting at the byte holding it. */
    public void setPixel(int column, int row) {
        this.row = row;
        this.column = column;
        this.rowStart = column;
        this.rowEnd = Math.min(region.getRight(), imageWidth);
        dropPending();
        // The row may start mid-byte: column 3 with 4-bit pixels is bit 12, so the cursor starts
        // at bit 4 of the first byte.
        bitPosition = ((long) column * bitsPerPixel) & 7;
    }

    private void dropPending() {
        pendingLength = 0;
        bitPosition = 0;
    }

    /** The bytes received since the source was made. */
    public int getBytesDecoded() {
        return (int) bytesDecoded;
    }

    /** Whether every row of the region is converted. */
    public boolean isDone() {
        return row >= region.getBottom();
    }

    public void readRow(byte[] data, int length, int[] destination, int[] index) {
        if (length > 0) {
            // Whole bytes before the cursor are consumed and dropped. With pendingLength 10 and
            // bitPosition 35, 4 bytes go, 6 are kept, and bitPosition becomes 3.
            int keep = pendingLength - (int) (bitPosition >> 3);
            byte[] merged = new byte[keep + length];
            System.arraycopy(pending, (int) (bitPosition >> 3), merged, 0, keep);
            System.arraycopy(data, 0, merged, keep, length);
            pending = merged;
            pendingLength = merged.length;
            bitPosition &= 7;
            bytesDecoded += length;
        }
        fillRow(destination, index);
    }

    public void fillRow(int[] destination, int[] index) {
        int[] values = new int[samples];
        while (index[0] < destination.length && !isDone()) {
            if (column >= rowEnd) {
                // Rows end on a byte boundary.
                bitPosition = ((bitPosition + 7) & ~7L) + (((long) rowStart * bitsPerPixel) & 7);
                row++;
                column = rowStart;
                continue;
            }
            // If there are too few bits for a whole pixel, it returns and waits for more data with
            // the row, column and cursor unchanged.
            if (bitPosition + bitsPerPixel > (long) pendingLength * 8) {
                return;
            }
            for (int s = 0; s < samples; s++) {
                int b = bits[Math.min(s, bits.length - 1)];
                values[s] = readBits(b);
            }
            // Pixels outside the region, including rows above its top, are still read to advance
            // the cursor but are not stored.
            if (row >= region.getTop() && column >= region.getLeft() && column < region.getRight()) {
                destination[index[0]++] = toArgb(values);
            }
            column++;
        }
    }

    private int readBits(int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            int b = pending[(int) (bitPosition >> 3)] & 0xFF;
            value = (value << 1) | ((b >> (7 - (int) (bitPosition & 7))) & 1);
            bitPosition++;
        }
        return (int) value;
    }

    private int sample(int index, int raw) {
        int[] table = index < tables.length ? tables[index] : null;
        // A table entry wins when it covers the raw value. Otherwise samples wider than 8 bits
        // keep their top 8 bits (16-bit 0xABCD gives 0xAB), and narrower ones are masked without
        // scaling, so a 4-bit 15 stays 15.
        if (table != null && raw < table.length) {
            return table[raw];
        }
        int b = bits[Math.min(index, bits.length - 1)];
        return b > 8 ? (raw >>> (b - 8)) & 0xFF : raw & 0xFF;
    }

    private int toArgb(int[] v) {
        int alpha = 255;
        switch (photometric) {
            case 3:
                return tables[0][Math.min(v[0], tables[0].length - 1)];
            case 2: {
                int r = sample(0, v[0]);
                int g = samples > 1 ? sample(1, v[1]) : r;
                int b = samples > 2 ? sample(2, v[2]) : r;
                if (samples > 3) {
                    alpha = sample(3, v[3]);
                }
                return (alpha << 24) | (r << 16) | (g << 8) | b;
            }
            case 5: {
                int c = sample(0, v[0]);
                int m = samples > 1 ? sample(1, v[1]) : 0;
                int y = samples > 2 ? sample(2, v[2]) : 0;
                int k = samples > 3 ? sample(3, v[3]) : 0;
                // With c = 255 and k = 0, r is 0; with k = 255, the result is black whatever the
                // inks.
                int r = (255 - c) * (255 - k) / 255;
                int g = (255 - m) * (255 - k) / 255;
                int b = (255 - y) * (255 - k) / 255;
                return 0xFF000000 | (r << 16) | (g << 8) | b;
            }
            case 6: {
                int y = sample(0, v[0]);
                // Cb and Cr are centred on 128, so y = cb = cr = 128 gives gray 128 after
                // clamping.
                int cb = samples > 1 ? sample(1, v[1]) - 128 : 0;
                int cr = samples > 2 ? sample(2, v[2]) - 128 : 0;
                int r = clamp(y + 1.402 * cr);
                int g = clamp(y - 0.344136 * cb - 0.714136 * cr);
                int b = clamp(y + 1.772 * cb);
                return 0xFF000000 | (r << 16) | (g << 8) | b;
            }
            case 0:
            case 1:
            case 4: {
                // Photometric 0, 1 and 4 are handled alike: the first sample is gray and a second
                // sample is alpha.
                int gray = sample(0, v[0]);
                if (samples > 1) {
                    alpha = sample(1, v[1]);
                }
                return (alpha << 24) | (gray << 16) | (gray << 8) | gray;
            }
            default:
                throw new NotSupportedException("The TIFF photometric interpretation " + photometric + " is not supported.");
        }
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
