/*
 * Builds tables of routines that fill a square block of a PixelBuffer in place, predicting its
 * pixels from the pixels already present just outside it. Each routine takes the block's offset
 * and the row stride. The left neighbor of row i sits at offset - 1 + i * stride, the row above at
 * offset - stride, and the corner at offset - 1 - stride. The routines compute rounded means,
 * 2-tap and 3-tap smoothings, edge copies, a clip-table gradient, or constant fills, and most
 * write four bytes per store through ByteConverter. The constructor wraps each routine in a
 * Delegate subclass and stores it at a fixed index in one of three arrays, for 4x4, 8x8 and 16x16
 * blocks; each wrapper can also run through AsyncRunner.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor;

import static com.aspose.python.pdf.internal.imaging.internal.bitstream.ByteConverter.packBytes;
import static com.aspose.python.pdf.internal.imaging.internal.bitstream.ByteConverter.readInt32LE;
import static com.aspose.python.pdf.internal.imaging.internal.bitstream.ByteConverter.replicateByte;
import static com.aspose.python.pdf.internal.imaging.internal.bitstream.ByteConverter.writeInt32BE;
import static com.aspose.python.pdf.internal.imaging.internal.bitstream.ByteConverter.writeInt32LE;

import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.vp8base.ClipTable;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.system.AsyncResult;

/**
 * Holds one predictor table per block size and no other state. The constructor fills every table
 * once.
 */
public class Layout {
    /**
     * The fifteen 4x4 predictors in the order set by initPredictors4x4. Only three of them read
     * the separate neighbor buffer they are given.
     */
    private BlockPredictor4x4[] predictors4x4;
    /**
     * The nine 8x8 predictors. Their index layout matches the 16x16 table.
     */
    private BlockPredictor8x8[] predictors8x8;
    /**
     * The nine 16x16 predictors; initPredictors16x16 fixes their order.
     */
    private BlockPredictor16x16[] predictors16x16;

    /**
     * The three init calls do not depend on one another. Each Layout gets its own predictor
     * objects.
     */
    public Layout() {
        initPredictors4x4();
        initPredictors8x8();
        initPredictors16x16();
    }

    /**
     * Returns the field itself, not a copy, so a caller that stores into the array changes what
     * this Layout hands out afterwards.
     */
    public BlockPredictor4x4[] getPredictors4x4() {
        return predictors4x4;
    }

    /**
     * Returns the live 8x8 table, as getPredictors4x4 does.
     */
    public BlockPredictor8x8[] getPredictors8x8() {
        return predictors8x8;
    }

    /**
     * Returns the live 16x16 table, as getPredictors4x4 does.
     */
    public BlockPredictor16x16[] getPredictors16x16() {
        return predictors16x16;
    }

    private static NeighborSamples loadPixelBytes(NeighborSamples e, byte[] a, int o, int s) {
        e.raw0 = a[o - 1 + s * 4] & 0xff;
        e.raw1 = a[o - 1 + s * 5] & 0xff;
        e.raw2 = a[o - 1 + s * 6] & 0xff;
        e.raw3 = a[o - 1 + s * 7] & 0xff;
        return e;
    }

    /**
     * Reads rows 0 to 3 of the column just left of the block into left0..left3. The & 0xff turns
     * Java's signed bytes into 0..255 so that sums stay correct; byte -56, for example, becomes
     * 200.
     */
    private static NeighborSamples loadLeftSamples(NeighborSamples e, PixelBuffer a, int o, int s) {
        e.left0 = a.getByte(o - 1) & 0xff;
        e.left1 = a.getByte(o - 1 + s) & 0xff;
        e.left2 = a.getByte(o - 1 + s * 2) & 0xff;
        e.left3 = a.getByte(o - 1 + s * 3) & 0xff;
        return e;
    }

    /**
     * Reads the four pixels of the row directly above the block into top0..top3, one stride back
     * from o.
     */
    private static NeighborSamples loadTopSamples(NeighborSamples e, PixelBuffer a, int o, int s) {
        e.top0 = a.getByte(o - s) & 0xff;
        e.top1 = a.getByte(o + 1 - s) & 0xff;
        e.top2 = a.getByte(o + 2 - s) & 0xff;
        e.top3 = a.getByte(o + 3 - s) & 0xff;
        return e;
    }

    /**
     * Reads four consecutive pixels starting exactly at o, with no stride step, into
     * topRight0..topRight3. Callers pass a buffer and offset that already point at those samples.
     */
    private static NeighborSamples loadAboveSamples(NeighborSamples e, PixelBuffer a, int o) {
        e.topRight0 = a.getByte(o) & 0xff;
        e.topRight1 = a.getByte(o + 1) & 0xff;
        e.topRight2 = a.getByte(o + 2) & 0xff;
        e.topRight3 = a.getByte(o + 3) & 0xff;
        return e;
    }

    private static void fill16With128(PixelBuffer buf, int offset, int stride) {
        // replicateByte packs the constant into a 32-bit word, so fillRows16x16 can write four
        // pixels per store over all 256 pixels. No neighbor is read.
        int fillValue = replicateByte(128);
        fillRows16x16(buf, offset, fillValue, stride);
    }

    private static void fill16With127(PixelBuffer buf, int offset, int stride) {
        // Same as fill16With128 with 127.
        int fillValue = replicateByte(127);
        fillRows16x16(buf, offset, fillValue, stride);
    }

    private static void fill16With129(PixelBuffer buf, int offset, int stride) {
        // Same as fill16With128 with 129.
        int fillValue = replicateByte(129);
        fillRows16x16(buf, offset, fillValue, stride);
    }

    /**
     * Rounded mean of 32 neighbors, written to every pixel of the 16x16 block.
     */
    private static void predictDc16x16(PixelBuffer b, int origin, int s) {
        int sum = 0;

        for (int i = 0; i < 16; ++i) {
            // Left column, one sample per row.
            sum += b.getByte(origin - 1 + s * i) & 0xff;
        }

        for (int i = 0; i < 16; ++i) {
            // Row above, one sample per column.
            sum += b.getByte(origin + i - s) & 0xff;
        }

        // sum + 16 >> 5 parses as (sum + 16) >> 5 because + binds tighter than >>, which means
        // divide by 32 and round half up. With every neighbor at 100, (3200 + 16) >> 5 = 100. The
        // largest sum, 32 * 255 = 8160, still gives 255.
        int replicated = replicateByte(sum + 16 >> 5);
        fillRows16x16(b, origin, replicated, s);
    }

    /**
     * Fills each of the 16 rows with that row's own left neighbor, stored as four words built by
     * replicateByte.
     */
    private static void predictHorizontal16x16(PixelBuffer b, int origin, int s) {
        for (int i = 0; i < 16; ++i) {
            int leftByte = replicateByte(b.getByte(origin - 1 + s * i) & 0xff);
            writeInt32BE(b, leftByte, origin + s * i);
            writeInt32BE(b, leftByte, origin + s * i + 4);
            writeInt32BE(b, leftByte, origin + s * i + 8);
            writeInt32BE(b, leftByte, origin + s * i + 12);
        }
    }

    /**
     * Rounded mean of the 16 left neighbors only, (sum + 8) >> 4. A sum of 2000 gives 125; the row
     * above is never read.
     */
    private static void predictDcLeft16x16(PixelBuffer a, int off, int s) {
        int sum = 0;

        for (int i = 0; i < 16; ++i) {
            sum += a.getByte(off - 1 + i * s) & 0xff;
        }

        int fillValue = replicateByte(sum + 8 >> 4);
        fillRows16x16(a, off, fillValue, s);
    }

    /**
     * Each pixel becomes ClipTable.table[1024 + left + top - corner], where left is the pixel left
     * of its row and top the pixel above its column.
     */
    private static void predictPlane16x16(PixelBuffer a, int off, int s) {
        byte[] ca = ClipTable.table;

        // Folds the base 1024 and the negated corner into one index once per block. A corner of 90
        // gives 934.
        int offset = 1024 - (a.getByte(off - 1 - s) & 0xff);
        // ao stays on the row above the block while off moves down, so every row combines the same
        // top row with its own left pixel.
        int ao = off - s;

        for (int i = 0; i < 16; ++i) {
            // off - 1 is the current row's left neighbor because off advances by whole strides.
            // With left 100, vo = 934 + 100 = 1034, and a top pixel of 120 then indexes 1154.
            // Indices span 1024 - 255 = 769 to 1024 + 510 = 1534.
            int vo = offset + (a.getByte(off - 1) & 0xff);

            for (int j = 0; j < 16; ++j) {
                // All reads fall outside the block, at ao + j and off - 1, so writing a row never
                // alters a sample that a later row reads.
                a.setByte(off + j, ca[vo + (a.getByte(ao + j) & 0xff)]);
            }

            // Advancing the parameter moves both the write position and the left-neighbor read
            // down one row.
            off += s;
        }
    }

    /**
     * Rounded mean of the 16 pixels above the block, (sum + 8) >> 4. The left column is never
     * read.
     */
    private static void predictDcTop16x16(PixelBuffer a, int off, int s) {
        int sum = 0;

        for (int i = 0; i < 16; ++i) {
            sum += a.getByte(off + i - s) & 0xff;
        }

        int fillValue = replicateByte(sum + 8 >> 4);
        fillRows16x16(a, off, fillValue, s);
    }

    /**
     * Reads the row above as four 4-byte words with readInt32LE. It then stores each word with
     * writeInt32BE at the same column position in every one of the 16 rows.
     */
    private static void predictVertical16x16(PixelBuffer a, int off, int s) {
        int v0 = readInt32LE(a, off - s);
        int v1 = readInt32LE(a, off - s + 4);
        int v2 = readInt32LE(a, off - s + 8);
        int v3 = readInt32LE(a, off - s + 12);

        for (int i = 0; i < 16; ++i) {
            writeInt32BE(a, v0, off + i * s);
            writeInt32BE(a, v1, off + i * s + 4);
            writeInt32BE(a, v2, off + i * s + 8);
            writeInt32BE(a, v3, off + i * s + 12);
        }
    }

    /**
     * Writes the constant 127 over the 4x4 block at dOff, one 4-byte word per row with rows sStep
     * apart. s and sOff are not read, so the result never depends on neighbors.
     */
    private static void fillColumn127(PixelBuffer d, int dOff, PixelBuffer s, int sOff, int sStep) {
        int fillValue = replicateByte(127);
        writeInt32LE(d, fillValue, dOff + 0 * sStep);
        writeInt32LE(d, fillValue, dOff + 1 * sStep);
        writeInt32LE(d, fillValue, dOff + 2 * sStep);
        writeInt32LE(d, fillValue, dOff + 3 * sStep);
    }

    /**
     * Same as fillColumn127 with 128.
     */
    private static void fillColumn128(PixelBuffer d, int dOff, PixelBuffer s, int sOff, int sStep) {
        int fillValue = replicateByte(128);
        writeInt32LE(d, fillValue, dOff + 0 * sStep);
        writeInt32LE(d, fillValue, dOff + 1 * sStep);
        writeInt32LE(d, fillValue, dOff + 2 * sStep);
        writeInt32LE(d, fillValue, dOff + 3 * sStep);
    }

    /**
     * Same as fillColumn127 with 129.
     */
    private static void fillColumn129(PixelBuffer d, int dOff, PixelBuffer s, int sOff, int sStep) {
        int fillValue = replicateByte(129);
        writeInt32LE(d, fillValue, dOff + 0 * sStep);
        writeInt32LE(d, fillValue, dOff + 1 * sStep);
        writeInt32LE(d, fillValue, dOff + 2 * sStep);
        writeInt32LE(d, fillValue, dOff + 3 * sStep);
    }

    /**
     * Rounded mean of the four pixels above and the four to the left, (sum + 4) >> 3. above and
     * topOffset are not read. Example: top 10, 20, 30, 40 and left 50, 60, 70, 80 sum to 360, and
     * (360 + 4) >> 3 = 45.
     */
    private static void predictDc4x4(PixelBuffer s, int origin, PixelBuffer above, int topOffset, int stride) {
        int sum = (s.getByte(origin - stride) & 0xff)
                + (s.getByte(origin + 1 - stride) & 0xff)
                + (s.getByte(origin + 2 - stride) & 0xff)
                + (s.getByte(origin + 3 - stride) & 0xff)
                + (s.getByte(origin - 1 + stride * 0) & 0xff)
                + (s.getByte(origin - 1 + stride * 1) & 0xff)
                + (s.getByte(origin - 1 + stride * 2) & 0xff)
                + (s.getByte(origin - 1 + stride * 3) & 0xff);
        // The sum is at most 8 * 255 = 2040, so the mean stays within 0..255.
        int fillValue = replicateByte(sum + 4 >> 3);
        writeInt32LE(s, fillValue, origin + stride * 0);
        writeInt32LE(s, fillValue, origin + stride * 1);
        writeInt32LE(s, fillValue, origin + stride * 2);
        writeInt32LE(s, fillValue, origin + stride * 3);
    }

    /**
     * Gives each anti-diagonal, the cells where column + row is equal, one 3-tap smoothing (a + 2b
     * + c + 2) >> 2 taken along an eight-sample edge. That edge is top0..top3 from the row above,
     * followed by topRight0..topRight3.
     */
    private static void predictDiagonalDownLeft4x4(PixelBuffer b, int boff, PixelBuffer above, int aoff, int st) {
        NeighborSamples e = loadTopSamples(new NeighborSamples(), b, boff, st).finish();

        // The top-right samples come from the second buffer at aoff, not from b, so the caller
        // decides where those four pixels are read.
        loadAboveSamples(e.finish(), above, aoff).merge(e);

        // 3-tap example: top0 = 10, top1 = 20, top2 = 40 gives (10 + 40 + 40 + 2) >> 2 = 23. The
        // +2 rounds to nearest.
        b.setByte(boff + 0 + st * 0, (byte) (e.top0 + e.top2 + 2 * e.top1 + 2 >> 2));
        b.setByte(boff + 1 + st * 0, (byte) (e.top1 + e.top3 + 2 * e.top2 + 2 >> 2));
        b.setByte(boff + 0 + st * 1, (byte) (e.top1 + e.top3 + 2 * e.top2 + 2 >> 2));
        b.setByte(boff + 2 + st * 0, (byte) (e.top2 + e.topRight0 + 2 * e.top3 + 2 >> 2));
        b.setByte(boff + 1 + st * 1, (byte) (e.top2 + e.topRight0 + 2 * e.top3 + 2 >> 2));
        b.setByte(boff + 0 + st * 2, (byte) (e.top2 + e.topRight0 + 2 * e.top3 + 2 >> 2));
        b.setByte(boff + 3 + st * 0, (byte) (e.top3 + e.topRight1 + 2 * e.topRight0 + 2 >> 2));
        b.setByte(boff + 2 + st * 1, (byte) (e.top3 + e.topRight1 + 2 * e.topRight0 + 2 >> 2));
        b.setByte(boff + 1 + st * 2, (byte) (e.top3 + e.topRight1 + 2 * e.topRight0 + 2 >> 2));
        b.setByte(boff + 0 + st * 3, (byte) (e.top3 + e.topRight1 + 2 * e.topRight0 + 2 >> 2));
        b.setByte(boff + 3 + st * 1, (byte) (e.topRight0 + e.topRight2 + 2 * e.topRight1 + 2 >> 2));
        b.setByte(boff + 2 + st * 2, (byte) (e.topRight0 + e.topRight2 + 2 * e.topRight1 + 2 >> 2));
        b.setByte(boff + 1 + st * 3, (byte) (e.topRight0 + e.topRight2 + 2 * e.topRight1 + 2 >> 2));
        b.setByte(boff + 3 + st * 2, (byte) (e.topRight1 + e.topRight3 + 2 * e.topRight2 + 2 >> 2));
        b.setByte(boff + 2 + st * 3, (byte) (e.topRight1 + e.topRight3 + 2 * e.topRight2 + 2 >> 2));
        // The last cell has no sample past topRight3, so topRight3 is counted three times:
        // (topRight2 + 3 * topRight3 + 2) >> 2.
        b.setByte(boff + 3 + st * 3, (byte) (e.topRight2 + 3 * e.topRight3 + 2 >> 2));
    }

    /**
     * Gives each down-right diagonal, the cells where column minus row is equal, one 3-tap
     * smoothing. The samples run up the left column from left3, through the corner, and along the
     * top row. lt and ltOff are not read.
     */
    private static void predictDiagonalDownRight4x4(PixelBuffer b, int boff, PixelBuffer lt, int ltOff, int st) {
        // The corner pixel above-left of the block. It is the middle tap of the main diagonal.
        int e04 = b.getByte(boff - 1 - 1 * st) & 0xff;
        NeighborSamples e = loadTopSamples(new NeighborSamples(), b, boff, st).finish();

        loadLeftSamples(e.finish(), b, boff, st).merge(e);

        b.setByte(boff + 0 + st * 3, (byte) (e.left3 + 2 * e.left2 + e.left1 + 2 >> 2));
        b.setByte(boff + 1 + st * 3, (byte) (e.left2 + 2 * e.left1 + e.left0 + 2 >> 2));
        b.setByte(boff + 0 + st * 2, (byte) (e.left2 + 2 * e.left1 + e.left0 + 2 >> 2));
        b.setByte(boff + 2 + st * 3, (byte) (e.left1 + 2 * e.left0 + e04 + 2 >> 2));
        b.setByte(boff + 1 + st * 2, (byte) (e.left1 + 2 * e.left0 + e04 + 2 >> 2));
        b.setByte(boff + 0 + st * 1, (byte) (e.left1 + 2 * e.left0 + e04 + 2 >> 2));
        // Main diagonal, from (0,0) to (3,3): left0 + 2 * corner + top0. With left0 = 60, corner =
        // 50, top0 = 40 this is (60 + 100 + 40 + 2) >> 2 = 50.
        b.setByte(boff + 3 + st * 3, (byte) (e.left0 + 2 * e04 + e.top0 + 2 >> 2));
        b.setByte(boff + 2 + st * 2, (byte) (e.left0 + 2 * e04 + e.top0 + 2 >> 2));
        b.setByte(boff + 1 + st * 1, (byte) (e.left0 + 2 * e04 + e.top0 + 2 >> 2));
        b.setByte(boff + 0 + st * 0, (byte) (e.left0 + 2 * e04 + e.top0 + 2 >> 2));
        b.setByte(boff + 3 + st * 2, (byte) (e04 + 2 * e.top0 + e.top1 + 2 >> 2));
        b.setByte(boff + 2 + st * 1, (byte) (e04 + 2 * e.top0 + e.top1 + 2 >> 2));
        b.setByte(boff + 1 + st * 0, (byte) (e04 + 2 * e.top0 + e.top1 + 2 >> 2));
        b.setByte(boff + 3 + st * 1, (byte) (e.top0 + 2 * e.top1 + e.top2 + 2 >> 2));
        b.setByte(boff + 2 + st * 0, (byte) (e.top0 + 2 * e.top1 + e.top2 + 2 >> 2));
        b.setByte(boff + 3 + st * 0, (byte) (e.top1 + 2 * e.top2 + e.top3 + 2 >> 2));
    }

    /**
     * Copies each row's left neighbor across its four pixels as one replicated word per row. lt
     * and ltOff are not read.
     */
    private static void predictHorizontal4x4(PixelBuffer b, int boff, PixelBuffer lt, int ltOff, int st) {
        writeInt32LE(b, replicateByte(b.getByte(boff + -1 + st * 0) & 0xff), boff + st * 0);
        writeInt32LE(b, replicateByte(b.getByte(boff + -1 + st * 1) & 0xff), boff + st * 1);
        writeInt32LE(b, replicateByte(b.getByte(boff + -1 + st * 2) & 0xff), boff + st * 2);
        writeInt32LE(b, replicateByte(b.getByte(boff + -1 + st * 3) & 0xff), boff + st * 3);
    }

    /**
     * Mixes 2-tap averages (a + b + 1) >> 1 with 3-tap smoothings of the corner, the left column
     * and the first three top pixels. The value at column x, row y repeats at column x + 2, row y
     * + 1. Columns 2 and 3 of row 0 use only the corner and the top row. lt and ltOff are not
     * read.
     */
    private static void predictVerticalRight4x4(PixelBuffer b, int boff, PixelBuffer lt, int ltOff, int st) {
        int e04 = b.getByte(boff - 1 - 1 * st) & 0xff;
        NeighborSamples e = loadTopSamples(new NeighborSamples(), b, boff, st).finish();

        loadLeftSamples(e.finish(), b, boff, st).merge(e);

        // 2-tap example: corner 50 and left0 61 give (50 + 61 + 1) >> 1 = 56, rounding the half
        // up.
        b.setByte(boff + 0 + st * 0, (byte) (e04 + e.left0 + 1 >> 1));
        b.setByte(boff + 1 + st * 0, (byte) (e.left0 + 2 * e04 + e.top0 + 2 >> 2));
        b.setByte(boff + 2 + st * 1, (byte) (e04 + e.left0 + 1 >> 1));
        b.setByte(boff + 2 + st * 0, (byte) (e04 + 2 * e.top0 + e.top1 + 2 >> 2));
        b.setByte(boff + 3 + st * 1, (byte) (e.left0 + 2 * e04 + e.top0 + 2 >> 2));
        b.setByte(boff + 3 + st * 0, (byte) (e.top0 + 2 * e.top1 + e.top2 + 2 >> 2));
        b.setByte(boff + 0 + st * 1, (byte) (e.left0 + e.left1 + 1 >> 1));
        b.setByte(boff + 1 + st * 1, (byte) (e04 + 2 * e.left0 + e.left1 + 2 >> 2));
        b.setByte(boff + 2 + st * 2, (byte) (e.left0 + e.left1 + 1 >> 1));
        b.setByte(boff + 3 + st * 2, (byte) (e04 + 2 * e.left0 + e.left1 + 2 >> 2));
        b.setByte(boff + 0 + st * 2, (byte) (e.left1 + e.left2 + 1 >> 1));
        b.setByte(boff + 1 + st * 2, (byte) (e.left0 + 2 * e.left1 + e.left2 + 2 >> 2));
        b.setByte(boff + 2 + st * 3, (byte) (e.left1 + e.left2 + 1 >> 1));
        b.setByte(boff + 3 + st * 3, (byte) (e.left0 + 2 * e.left1 + e.left2 + 2 >> 2));
        b.setByte(boff + 0 + st * 3, (byte) (e.left2 + e.left3 + 1 >> 1));
        b.setByte(boff + 1 + st * 3, (byte) (e.left1 + 2 * e.left2 + e.left3 + 2 >> 2));
    }

    /**
     * Reads only the left column. The value at column x, row y repeats at column x - 2, row y + 1.
     * The six cells past the end of that pattern take left3 unchanged.
     */
    private static void predictHorizontalUp4x4(PixelBuffer b, int boff, PixelBuffer above, int aOff, int st) {
        NeighborSamples e = loadLeftSamples(new NeighborSamples(), b, boff, st).finish();

        b.setByte(boff + 0 + st * 0, (byte) (e.left0 + e.left1 + 1 >> 1));
        b.setByte(boff + 1 + st * 0, (byte) (e.left0 + 2 * e.left1 + e.left2 + 2 >> 2));
        b.setByte(boff + 0 + st * 1, (byte) (e.left1 + e.left2 + 1 >> 1));
        b.setByte(boff + 2 + st * 0, (byte) (e.left1 + e.left2 + 1 >> 1));
        b.setByte(boff + 1 + st * 1, (byte) (e.left1 + 2 * e.left2 + e.left3 + 2 >> 2));
        b.setByte(boff + 3 + st * 0, (byte) (e.left1 + 2 * e.left2 + e.left3 + 2 >> 2));
        b.setByte(boff + 0 + st * 2, (byte) (e.left2 + e.left3 + 1 >> 1));
        b.setByte(boff + 2 + st * 1, (byte) (e.left2 + e.left3 + 1 >> 1));
        // The 3-tap filter would run past the bottom of the column, so left3 stands in for the
        // missing sample: (left2 + 3 * left3 + 2) >> 2.
        b.setByte(boff + 1 + st * 2, (byte) (e.left2 + 2 * e.left3 + e.left3 + 2 >> 2));
        b.setByte(boff + 3 + st * 1, (byte) (e.left2 + 2 * e.left3 + e.left3 + 2 >> 2));
        b.setByte(boff + 0 + st * 3, (byte) e.left3);
        b.setByte(boff + 2 + st * 2, (byte) e.left3);
        b.setByte(boff + 1 + st * 3, (byte) e.left3);
        b.setByte(boff + 2 + st * 3, (byte) e.left3);
        b.setByte(boff + 3 + st * 2, (byte) e.left3);
        b.setByte(boff + 3 + st * 3, (byte) e.left3);
    }

    /**
     * Each row gets a single value, a 3-tap smoothing centered on that row's left neighbor. Row 0
     * uses the corner, left0 and left1; row 3 counts left3 twice.
     */
    private static void predictHorizontalDown4x4(PixelBuffer b, int o, PixelBuffer lt, int ltOff, int st) {
        byte e4 = b.getByte(o + -1 - st);
        NeighborSamples left = loadLeftSamples(new NeighborSamples(), b, o, st).finish();

        // Multiplying a value in 0..255 by 0x1010101 copies it into all four bytes of the word;
        // 0x5A gives 0x5A5A5A5A. For 255 the product wraps to -1 as an int, whose four bytes are
        // still all 0xFF. The shift sits inside the parentheses, so rounding happens before
        // replication.
        writeInt32LE(b, ((e4 & 0xff) + 2 * left.left0 + left.left1 + 2 >> 2) * 0x1010101, o);
        writeInt32LE(b, (left.left0 + 2 * left.left1 + left.left2 + 2 >> 2) * 0x1010101, o + st);
        writeInt32LE(b, (left.left1 + 2 * left.left2 + left.left3 + 2 >> 2) * 0x1010101, o + 2 * st);
        writeInt32LE(b, (left.left2 + 2 * left.left3 + left.left3 + 2 >> 2) * 0x1010101, o + 3 * st);
    }

    /**
     * Uses the same clip-table gradient as predictPlane16x16, limited to four rows of four. lt and
     * ltOff are not read.
     */
    private static void predictPlane4x4(PixelBuffer a, int off, PixelBuffer lt, int ltOff, int s) {
        byte[] ca = ClipTable.table;

        int offset = 1024 - (a.getByte(off - 1 - s) & 0xff);
        int ao = off - s;

        for (int i = 0; i < 4; ++i) {
            int vo = offset + (a.getByte(off - 1) & 0xff);

            for (int j = 0; j < 4; ++j) {
                a.setByte(off + j, ca[vo + (a.getByte(ao + j) & 0xff)]);
            }

            off += s;
        }
    }

    /**
     * Reads the four pixels above the block as one word and writes it to each row, both steps
     * little-endian, so every row repeats the top row.
     */
    private static void predictVertical4x4(PixelBuffer a, int off, PixelBuffer lt, int ltOff, int s) {
        int v0 = readInt32LE(a, off - s);

        writeInt32LE(a, v0, off + 0 * s);
        writeInt32LE(a, v0, off + 1 * s);
        writeInt32LE(a, v0, off + 2 * s);
        writeInt32LE(a, v0, off + 3 * s);
    }

    /**
     * Rows 0 and 2 hold 2-tap averages along the edge, and rows 1 and 3 hold 3-tap smoothings. The
     * edge is top0..top3 followed by topRight0..topRight3, read from lt at ltOff. Row 2 is row 0
     * shifted left one column, and row 3 is row 1 shifted the same way. Column 3 of rows 2 and 3
     * departs from this and takes the 3-tap values centered on topRight1 and topRight2.
     */
    private static void predictVerticalLeft4x4(PixelBuffer b, int off, PixelBuffer lt, int ltOff, int s) {
        NeighborSamples e = loadTopSamples(new NeighborSamples(), b, off, s).finish();

        loadAboveSamples(e.finish(), lt, ltOff).merge(e);

        b.setByte(off + 0 + s * 0, (byte) (e.top0 + e.top1 + 1 >> 1));
        b.setByte(off + 1 + s * 0, (byte) (e.top1 + e.top2 + 1 >> 1));
        b.setByte(off + 0 + s * 2, (byte) (e.top1 + e.top2 + 1 >> 1));
        b.setByte(off + 2 + s * 0, (byte) (e.top2 + e.top3 + 1 >> 1));
        b.setByte(off + 1 + s * 2, (byte) (e.top2 + e.top3 + 1 >> 1));
        b.setByte(off + 3 + s * 0, (byte) (e.top3 + e.topRight0 + 1 >> 1));
        b.setByte(off + 2 + s * 2, (byte) (e.top3 + e.topRight0 + 1 >> 1));
        b.setByte(off + 0 + s * 1, (byte) (e.top0 + 2 * e.top1 + e.top2 + 2 >> 2));
        b.setByte(off + 1 + s * 1, (byte) (e.top1 + 2 * e.top2 + e.top3 + 2 >> 2));
        b.setByte(off + 0 + s * 3, (byte) (e.top1 + 2 * e.top2 + e.top3 + 2 >> 2));
        b.setByte(off + 2 + s * 1, (byte) (e.top2 + 2 * e.top3 + e.topRight0 + 2 >> 2));
        b.setByte(off + 1 + s * 3, (byte) (e.top2 + 2 * e.top3 + e.topRight0 + 2 >> 2));
        b.setByte(off + 3 + s * 1, (byte) (e.top3 + 2 * e.topRight0 + e.topRight1 + 2 >> 2));
        b.setByte(off + 2 + s * 3, (byte) (e.top3 + 2 * e.topRight0 + e.topRight1 + 2 >> 2));
        b.setByte(off + 3 + s * 2, (byte) (e.topRight0 + 2 * e.topRight1 + e.topRight2 + 2 >> 2));
        b.setByte(off + 3 + s * 3, (byte) (e.topRight1 + 2 * e.topRight2 + e.topRight3 + 2 >> 2));
    }

    /**
     * The value at column x, row y repeats at column x + 1, row y + 2. Row 0 holds 2-tap averages
     * along the corner and top0..top3. Row 1 holds 3-tap smoothings centered on the corner and
     * top0..top2. Column 0 of rows 2 and 3 holds 3-tap smoothings down the left column. lt and
     * ltOff are not read.
     */
    private static void predictHorizontalDownRight4x4(PixelBuffer b, int off, PixelBuffer lt, int ltOff, int s) {
        int ltValue = b.getByte(off - 1 - 1 * s) & 0xff;
        NeighborSamples e = loadTopSamples(new NeighborSamples(), b, off, s).finish();

        loadLeftSamples(e.finish(), b, off, s).merge(e);

        b.setByte(off + 0 + s * 0, (byte) (ltValue + e.top0 + 1 >> 1));
        b.setByte(off + 1 + s * 2, (byte) (ltValue + e.top0 + 1 >> 1));
        b.setByte(off + 1 + s * 0, (byte) (e.top0 + e.top1 + 1 >> 1));
        b.setByte(off + 2 + s * 2, (byte) (e.top0 + e.top1 + 1 >> 1));
        b.setByte(off + 2 + s * 0, (byte) (e.top1 + e.top2 + 1 >> 1));
        b.setByte(off + 3 + s * 2, (byte) (e.top1 + e.top2 + 1 >> 1));
        b.setByte(off + 3 + s * 0, (byte) (e.top2 + e.top3 + 1 >> 1));
        b.setByte(off + 0 + s * 1, (byte) (e.left0 + 2 * ltValue + e.top0 + 2 >> 2));
        b.setByte(off + 1 + s * 3, (byte) (e.left0 + 2 * ltValue + e.top0 + 2 >> 2));
        b.setByte(off + 1 + s * 1, (byte) (ltValue + 2 * e.top0 + e.top1 + 2 >> 2));
        b.setByte(off + 2 + s * 3, (byte) (ltValue + 2 * e.top0 + e.top1 + 2 >> 2));
        b.setByte(off + 2 + s * 1, (byte) (e.top0 + 2 * e.top1 + e.top2 + 2 >> 2));
        b.setByte(off + 3 + s * 3, (byte) (e.top0 + 2 * e.top1 + e.top2 + 2 >> 2));
        b.setByte(off + 3 + s * 1, (byte) (e.top1 + 2 * e.top2 + e.top3 + 2 >> 2));
        b.setByte(off + 0 + s * 2, (byte) (ltValue + 2 * e.left0 + e.left1 + 2 >> 2));
        b.setByte(off + 0 + s * 3, (byte) (e.left0 + 2 * e.left1 + e.left2 + 2 >> 2));
    }

    private static void predictUniformSmoothed4x4(PixelBuffer d, int offset, PixelBuffer lt, int ltOff, int st) {
        byte topLeft = d.getByte(offset - 1 - 1 * st);
        NeighborSamples e = loadTopSamples(new NeighborSamples(), d, offset, st).finish();

        // topRight0 comes from lt at ltOff and is the sample after top3 in the fourth smoothing;
        // the corner is the sample before top0 in the first.
        loadAboveSamples(e.finish(), lt, ltOff).merge(e);

        // every row gets the smoothed top edge
        int rowValue = packBytes((topLeft & 0xff) + 2 * e.top0 + e.top1 + 2 >> 2,
                e.top0 + 2 * e.top1 + e.top2 + 2 >> 2,
                e.top1 + 2 * e.top2 + e.top3 + 2 >> 2,
                e.top2 + 2 * e.top3 + e.topRight0 + 2 >> 2);
        // Which byte of the word lands in which column depends on packBytes together with
        // writeInt32LE.
        writeInt32LE(d, rowValue, offset);
        writeInt32LE(d, rowValue, offset + 1 * st);
        writeInt32LE(d, rowValue, offset + 2 * st);
        writeInt32LE(d, rowValue, offset + 3 * st);
    }

    /**
     * Writes 127 over the 8x8 block, two 4-byte words per row. No neighbor is read.
     */
    private static void fillBlock8With127(PixelBuffer a, int off, int s) {
        int fillValue = replicateByte(127);

        for (int i = 0; i < 8; ++i) {
            writeInt32BE(a, fillValue, off + i * s);
            writeInt32BE(a, fillValue, off + i * s + 4);
        }
    }

    /**
     * Same as fillBlock8With127 with 128.
     */
    private static void fillBlock8With128(PixelBuffer a, int off, int s) {
        int fillValue = replicateByte(128);

        for (int i = 0; i < 8; ++i) {
            writeInt32BE(a, fillValue, off + i * s);
            writeInt32BE(a, fillValue, off + i * s + 4);
        }
    }

    /**
     * Same as fillBlock8With127 with 129.
     */
    private static void fillBlock8With129(PixelBuffer a, int off, int s) {
        int fillValue = replicateByte(129);

        for (int i = 0; i < 8; ++i) {
            writeInt32BE(a, fillValue, off + i * s);
            writeInt32BE(a, fillValue, off + i * s + 4);
        }
    }

    private static void predictDcChroma8x8Quadrants(PixelBuffer b, int o, int s) {
        int v0 = 0;
        int v1 = 0;
        int v2 = 0;

        for (int i = 0; i < 4; ++i) {
            v0 += (b.getByte(o - 1 + i * s) & 0xff) + (b.getByte(o + i - s) & 0xff);
            v1 += b.getByte(o + 4 + i - s) & 0xff;
            v2 += b.getByte(o - 1 + (i + 4) * s) & 0xff;
        }

        int sub0 = replicateByte(v0 + 4 >> 3);
        int sub1 = replicateByte(v1 + 2 >> 2);
        int sub2 = replicateByte(v2 + 2 >> 2);
        int sub3 = replicateByte(v1 + v2 + 4 >> 3);

        for (int i = 0; i < 4; ++i) {
            writeInt32BE(b, sub0, o + i * s + 0);
            writeInt32BE(b, sub1, o + i * s + 4);
        }

        for (int i = 4; i < 8; ++i) {
            writeInt32BE(b, sub2, o + i * s + 0);
            writeInt32BE(b, sub3, o + i * s + 4);
        }
    }

    /**
     * Rounded mean of 16 neighbors. Each pass adds left rows i and i + 4 and top columns i and i +
     * 4, so four passes cover all eight left pixels and all eight top pixels.
     */
    private static void predictDc8x8(PixelBuffer b, int o, int s) {
        int v0 = 0;

        for (int i = 0; i < 4; ++i) {
            v0 += (b.getByte(o - 1 + i * s) & 0xff) + (b.getByte(o + i - s) & 0xff)
                    + (b.getByte(o + 4 + i - s) & 0xff) + (b.getByte(o - 1 + (i + 4) * s) & 0xff);
        }

        // 16843009 is 0x01010101, so the product repeats the mean in all four bytes of the word.
        // The largest sum, 16 * 255 = 4080, gives (4080 + 8) >> 4 = 255. A sum of 1600 gives 100
        // and the word 0x64646464.
        int sub0 = 16843009 * (v0 + 8 >> 4);

        // This loop and the next together cover rows 0 to 3 and rows 4 to 7, two words each.
        for (int i = 0; i < 4; ++i) {
            writeInt32BE(b, sub0, o + i * s);
            writeInt32BE(b, sub0, o + i * s + 4);
        }

        for (int i = 4; i < 8; ++i) {
            writeInt32BE(b, sub0, o + i * s);
            writeInt32BE(b, sub0, o + i * s + 4);
        }
    }

    /**
     * Each of the eight rows repeats its left neighbor in two replicated words.
     */
    private static void predictHorizontal8x8(PixelBuffer b, int off, int s) {
        for (int i = 0; i < 8; ++i) {
            int value = replicateByte(b.getByte(off - 1 + s * i) & 0xff);

            writeInt32BE(b, value, off + i * s);
            writeInt32BE(b, value, off + i * s + 4);
        }
    }

    /**
     * Rounded mean of the eight left neighbors, (sum + 4) >> 3, spread over all 64 pixels by the
     * 0x01010101 multiplier. The top row is not read.
     */
    private static void predictDcLeft8x8(PixelBuffer e, int o, int s) {
        int v0 = 0;

        for (int i = 0; i < 8; ++i) {
            v0 += e.getByte(o - 1 + i * s) & 0xff;
        }

        int sub = 16843009 * (v0 + 4 >> 3);

        for (int i = 0; i < 8; ++i) {
            writeInt32BE(e, sub, o + i * s);
            writeInt32BE(e, sub, o + i * s + 4);
        }
    }

    /**
     * Uses the clip-table gradient of predictPlane16x16 over eight rows of eight pixels. Reads
     * stay outside the block, so the write order is free.
     */
    private static void predictPlane8x8(PixelBuffer a, int off, int s) {
        byte[] ca = ClipTable.table;

        int v0 = 1024 - (a.getByte(off - 1 - s) & 0xff);
        int ao = off - s;

        for (int i = 0; i < 8; ++i) {
            int pos = v0 + (a.getByte(off - 1) & 0xff);

            for (int j = 0; j < 8; ++j) {
                a.setByte(off + j, ca[pos + (a.getByte(ao + j) & 0xff)]);
            }

            off += s;
        }
    }

    /**
     * Rounded mean of the eight pixels above, (sum + 4) >> 3; a sum of 1020 gives 128. The left
     * column is not read.
     */
    private static void predictDcTop8x8(PixelBuffer e, int o, int s) {
        int v0 = 0;

        for (int i = 0; i < 8; ++i) {
            v0 += e.getByte(o + i - s) & 0xff;
        }

        int sub = 16843009 * (v0 + 4 >> 3);

        for (int i = 0; i < 8; ++i) {
            writeInt32BE(e, sub, o + i * s);
            writeInt32BE(e, sub, o + i * s + 4);
        }
    }

    /**
     * Reads the row above as two words with readInt32LE and stores them with writeInt32BE at the
     * same positions in each of the eight rows.
     */
    private static void predictVertical8x8(PixelBuffer e, int o, int s) {
        int v0 = readInt32LE(e, o - s);
        int v1 = readInt32LE(e, o - s + 4);

        for (int i = 0; i < 8; ++i) {
            writeInt32BE(e, v0, o + i * s);
            writeInt32BE(e, v1, o + i * s + 4);
        }
    }

    /**
     * Writes value as four little-endian words covering 16 bytes per row, for 16 rows, moving off
     * by one stride per row. A stride under 16 would make rows overlap.
     */
    private static void fillRows16x16(PixelBuffer buf, int off, int value, int s) {
        for (int i = 0; i < 16; ++i) {
            writeInt32LE(buf, value, off + 0);
            writeInt32LE(buf, value, off + 4);
            writeInt32LE(buf, value, off + 8);
            writeInt32LE(buf, value, off + 12);
            off += s;
        }
    }

    /**
     * Wraps one 16x16 routine as a Delegate so it can sit in a table and be called directly
     * through predict or run asynchronously.
     */
    public abstract static class BlockPredictor16x16 extends Delegate {
        public abstract void predict(PixelBuffer buffer, int offset, int stride);

        /**
         * Captures the arguments in an AsyncTask built with this predictor, callback and state,
         * whose run calls predict. It passes the task to AsyncRunner.start and returns the
         * AsyncResult that start gives back.
         */
        public final AsyncResult predictTask(final PixelBuffer buffer, final int offset, final int stride, AsyncCallback callback, Object state) {
            return AsyncRunner.start(new AsyncTask<AsyncResult>(this, callback, state) {
                @Override
                public void run() {
                    predict(buffer, offset, stride);
                }
            });
        }

        /**
         * Waits for the work predictTask started on this predictor to end.
         */
        public final void scheduleTask(AsyncResult result) {
            AsyncRunner.end(this, result);
        }
    }

    /**
     * Creates one anonymous predictor per 16x16 routine. An entry's position is its index through
     * getPredictors16x16, so reordering changes which prediction each index selects.
     */
    private void initPredictors16x16() {
        BlockPredictor16x16 dc = new BlockPredictor16x16() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                predictDc16x16(buffer, offset, stride);
            }
        };

        BlockPredictor16x16 horizontal = new BlockPredictor16x16() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                predictHorizontal16x16(buffer, offset, stride);
            }
        };

        BlockPredictor16x16 vertical = new BlockPredictor16x16() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                predictVertical16x16(buffer, offset, stride);
            }
        };

        BlockPredictor16x16 plane = new BlockPredictor16x16() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                predictPlane16x16(buffer, offset, stride);
            }
        };

        BlockPredictor16x16 dcLeft = new BlockPredictor16x16() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                predictDcLeft16x16(buffer, offset, stride);
            }
        };

        BlockPredictor16x16 dcTop = new BlockPredictor16x16() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                predictDcTop16x16(buffer, offset, stride);
            }
        };

        BlockPredictor16x16 fill128 = new BlockPredictor16x16() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                fill16With128(buffer, offset, stride);
            }
        };

        BlockPredictor16x16 fill127 = new BlockPredictor16x16() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                fill16With127(buffer, offset, stride);
            }
        };

        BlockPredictor16x16 fill129 = new BlockPredictor16x16() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                fill16With129(buffer, offset, stride);
            }
        };

        // Indices: 0 mean of both edges, 1 horizontal, 2 vertical, 3 clip-table gradient, 4
        // left-only mean, 5 top-only mean, 6 fill 128, 7 fill 127, 8 fill 129.
        predictors16x16 = new BlockPredictor16x16[]{dc, horizontal, vertical, plane, dcLeft, dcTop, fill128, fill127, fill129};
    }

    /**
     * The 8x8 counterpart of BlockPredictor16x16, with the same predict signature.
     */
    public abstract static class BlockPredictor8x8 extends Delegate {
        public abstract void predict(PixelBuffer buffer, int offset, int stride);

        /**
         * Like BlockPredictor16x16.predictTask, run calls predict with the captured buffer, offset
         * and stride.
         */
        public final AsyncResult predictTask(final PixelBuffer buffer, final int offset, final int stride, AsyncCallback callback, Object state) {
            return AsyncRunner.start(new AsyncTask<AsyncResult>(this, callback, state) {
                @Override
                public void run() {
                    predict(buffer, offset, stride);
                }
            });
        }

        /**
         * Serves the same role as BlockPredictor16x16.scheduleTask for 8x8 predictors.
         */
        public final void scheduleTask(AsyncResult result) {
            AsyncRunner.end(this, result);
        }
    }

    /**
     * Mirrors initPredictors16x16 with the 8x8 routines, keeping each kind of prediction at the
     * same index.
     */
    private void initPredictors8x8() {
        BlockPredictor8x8 dc = new BlockPredictor8x8() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                predictDc8x8(buffer, offset, stride);
            }
        };

        BlockPredictor8x8 horizontal = new BlockPredictor8x8() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                predictHorizontal8x8(buffer, offset, stride);
            }
        };

        BlockPredictor8x8 vertical = new BlockPredictor8x8() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                predictVertical8x8(buffer, offset, stride);
            }
        };

        BlockPredictor8x8 plane = new BlockPredictor8x8() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                predictPlane8x8(buffer, offset, stride);
            }
        };

        BlockPredictor8x8 dcLeft = new BlockPredictor8x8() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                predictDcLeft8x8(buffer, offset, stride);
            }
        };

        BlockPredictor8x8 dcTop = new BlockPredictor8x8() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                predictDcTop8x8(buffer, offset, stride);
            }
        };

        BlockPredictor8x8 fill128 = new BlockPredictor8x8() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                fillBlock8With128(buffer, offset, stride);
            }
        };

        BlockPredictor8x8 fill127 = new BlockPredictor8x8() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                fillBlock8With127(buffer, offset, stride);
            }
        };

        BlockPredictor8x8 fill129 = new BlockPredictor8x8() {
            @Override
            public void predict(PixelBuffer buffer, int offset, int stride) {
                fillBlock8With129(buffer, offset, stride);
            }
        };

        // Same index layout as predictors16x16, so an index selects the same kind of prediction at
        // both sizes.
        predictors8x8 = new BlockPredictor8x8[]{dc, horizontal, vertical, plane, dcLeft, dcTop, fill128, fill127, fill129};
    }

    /**
     * The 4x4 variant. Its predict also takes a neighbor buffer and offset, which only some
     * routines read for top-right samples.
     */
    public abstract static class BlockPredictor4x4 extends Delegate {
        public abstract void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride);

        /**
         * Captures all five prediction arguments so that the task's run can pass them to predict
         * unchanged.
         */
        public final AsyncResult predictTask(final PixelBuffer buffer, final int offset, final PixelBuffer neighborBuffer, final int neighborOffset, final int stride, AsyncCallback callback, Object state) {
            return AsyncRunner.start(new AsyncTask<AsyncResult>(this, callback, state) {
                @Override
                public void run() {
                    predict(buffer, offset, neighborBuffer, neighborOffset, stride);
                }
            });
        }

        public final void scheduleTask(AsyncResult result) {
            AsyncRunner.end(this, result);
        }
    }

    /**
     * Builds the fifteen 4x4 predictors. Only diagonalDownLeft4x4, verticalLeft4x4 and
     * uniformSmoothed4x4 read the neighbor buffer; the rest work from the main buffer alone.
     */
    private void initPredictors4x4() {
        BlockPredictor4x4 uniformSmoothed4x4 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                predictUniformSmoothed4x4(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 horizontalDown4x4 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                predictHorizontalDown4x4(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 dc4x4 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                predictDc4x4(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 diagonalDownLeft4x4 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                predictDiagonalDownLeft4x4(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 diagonalDownRight4x4 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                predictDiagonalDownRight4x4(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 horizontalDownRight4x4 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                predictHorizontalDownRight4x4(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 verticalRight4x4 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                predictVerticalRight4x4(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 verticalLeft4x4 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                predictVerticalLeft4x4(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 horizontalUp4x4 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                predictHorizontalUp4x4(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 plane4x4 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                predictPlane4x4(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 vertical4x4 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                predictVertical4x4(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 fillColumn128 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                fillColumn128(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 fillColumn127 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                fillColumn127(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 fillColumn129 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                fillColumn129(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        BlockPredictor4x4 horizontal4x4 = new BlockPredictor4x4() {
            @Override
            public void predict(PixelBuffer buffer, int offset, PixelBuffer neighborBuffer, int neighborOffset, int stride) {
                predictHorizontal4x4(buffer, offset, neighborBuffer, neighborOffset, stride);
            }
        };

        // Indices 0 to 14 follow this list, from uniformSmoothed4x4 at 0 to horizontal4x4 at 14,
        // with the three constant fills at 11, 12 and 13. Reordering changes what each index
        // selects.
        predictors4x4 = new BlockPredictor4x4[]{
                uniformSmoothed4x4,
                horizontalDown4x4,
                dc4x4,
                diagonalDownLeft4x4,
                diagonalDownRight4x4,
                horizontalDownRight4x4,
                verticalRight4x4,
                verticalLeft4x4,
                horizontalUp4x4,
                plane4x4,
                vertical4x4,
                fillColumn128,
                fillColumn127,
                fillColumn129,
                horizontal4x4
        };
    }
}
