/*
 * Predicts pixel blocks from a reference PixelBuffer and adds inverse-transformed residuals back
 * into pixel data. The constructor fills two lookup tables of BlockFilter objects, one of bilinear
 * filters and one of four- and six-tap filters; each is indexed first by block width (16, 8, 4)
 * and then by which vertical and horizontal filtering a block needs. Callers fetch a table through
 * its getter and call apply, or applyAsync followed by completeAsync. The copy, bilinear and
 * one-direction tap filters are static, but two-pass tap filtering takes scratch rows from the
 * instance's MemoryScope. The inverse-transform routines are static, add their result to 4x4 areas
 * and zero the coefficients they read.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.vp8base.ClipTable;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.system.AsyncResult;

/**
 * Each instance owns its own pair of filter tables; the two-pass tap filters built in
 * initSixTapFilters are bound to the instance that made them and draw scratch memory from its
 * allocator.
 */
public class TextStyle {
    /**
     * Source of the scratch rows sixTapTwoPassBlock needs; it is read only when such a filter is
     * applied, never during construction.
     */
    private final MemoryScope _allocator;
    /**
     * Indexed [width][vertical taps][horizontal taps]: width index 0, 1, 2 means 16, 8, 4 pixels
     * wide; for the two tap indexes 0 means no filtering in that direction, 1 four taps and 2 six
     * taps. Set once by initSixTapFilters.
     */
    private BlockFilter[][][] sixTapFilters;
    /**
     * Same [width][vertical][horizontal] layout as sixTapFilters, but indexes 1 and 2 lead to the
     * same bilinear filter, whose weights come from the offset arguments instead of the table
     * position.
     */
    private BlockFilter[][][] bilinearFilters;

    /**
     * Both tables are complete once the constructor returns; the two init calls can run in either
     * order because neither reads the other's table or the allocator.
     */
    public TextStyle(MemoryScope allocator) {
        this._allocator = allocator;
        initSixTapFilters();
        initBilinearFilters();
    }

    /**
     * Returns the table itself, not a copy, so an entry a caller overwrites is seen by every later
     * user of this instance.
     */
    BlockFilter[][][] getSixTapFilters() {
        return sixTapFilters;
    }

    /**
     * Hands out the live array, as getSixTapFilters does.
     */
    BlockFilter[][][] getBilinearFilters() {
        return bilinearFilters;
    }


    /**
     * Adds the inverse transform of a 16-coefficient block to a 4x4 area of dest, with rows
     * destStride apart. Every coefficient in input is set to zero as it is read, so input is
     * all-zero on return. Each written pixel is the old pixel, read as unsigned 0..255, plus its
     * residual, passed through ByteConverter.toByteSaturated.
     */
    public static void inverseDct4x4Add(PixelBuffer dest, int destOffset, short[] input, int destStride) {
        // Holds the first pass's results: row i of output is the transform of input column i, and
        // the second pass reads it back column by column, which gives the transposition.
        short[] output = new short[16];
        short[] in = input;

        // first pass, transposed into output
        for (int i = 0; i < 4; i++) {
            // a1 and b1 are the sum and difference of the column's entries 0 and 2; c1 and d1 mix
            // entries 1 and 3 through the two fixed-point multipliers. Example with only in[0] =
            // 80: a1 = b1 = 80 and c1 = d1 = 0, so output row 0 becomes 80, 80, 80, 80 and every
            // other row stays 0.
            int a1 = in[i] + in[8 + i];
            int b1 = in[i] - in[8 + i];
            int c1 = TextStyle.multiplyByC2(in[4 + i]) - TextStyle.multiplyByC1(in[12 + i]);
            int d1 = TextStyle.multiplyByC1(in[4 + i]) + TextStyle.multiplyByC2(in[12 + i]);

            // 清零
            in[i] = 0;
            in[4 + i] = 0;
            in[8 + i] = 0;
            in[12 + i] = 0;

            // The column is cleared only after its four entries are read, and no later iteration
            // reads it, so zeroing in place does not change the result.
            output[i * 4] = (short) (a1 + d1);
            output[i * 4 + 1] = (short) (b1 + c1);
            output[i * 4 + 2] = (short) (b1 - c1);
            output[i * 4 + 3] = (short) (a1 - d1);
        }

        // second pass & add to dest frame
        for (int i = 0; i < 4; i++) {
            // Column i of output is element i of every first-pass result and becomes dest row i.
            // Continuing the DC example, output[i] = 80 with the rest 0 gives a1 = b1 = 80 and c1
            // = d1 = 0, so all four sums are 80.
            int a1 = output[i] + output[8 + i];
            int b1 = output[i] - output[8 + i];
            int c1 = TextStyle.multiplyByC2(output[4 + i]) - TextStyle.multiplyByC1(output[12 + i]);
            int d1 = TextStyle.multiplyByC1(output[4 + i]) + TextStyle.multiplyByC2(output[12 + i]);

            // (x + 4) >> 3 divides by 8 rounding half up: 80 gives 84 >> 3 = 10, so each pixel of
            // a DC-only block rises by 10 before saturation, the same as inverseDcAdd on that
            // input. Pixels are masked with 0xFF so bytes above 127 are not read as negative.
            dest.setByte(destOffset, ByteConverter.toByteSaturated((dest.getByte(destOffset) & 0xFF) + (((a1 + d1 + 4) >> 3))));
            dest.setByte(destOffset + 1, ByteConverter.toByteSaturated((dest.getByte(destOffset + 1) & 0xFF) + (((b1 + c1 + 4) >> 3))));
            dest.setByte(destOffset + 2, ByteConverter.toByteSaturated((dest.getByte(destOffset + 2) & 0xFF) + (((b1 - c1 + 4) >> 3))));
            dest.setByte(destOffset + 3, ByteConverter.toByteSaturated((dest.getByte(destOffset + 3) & 0xFF) + (((a1 - d1 + 4) >> 3))));
            // Only four bytes of each destination row are touched before moving one stride down.
            destOffset += destStride;
        }
    }

    /**
     * Adds one value, derived from input[0] alone, to all sixteen pixels of a 4x4 area; the other
     * entries of input are neither read nor cleared. When they are zero the result equals
     * inverseDct4x4Add on the same block.
     */
    public static void inverseDcAdd(PixelBuffer dest, int destOffset, short[] input, int destStride) {
        // The shift floors after the +4: input[0] = 20 gives 24 >> 3 = 3, and -17 gives -13 >> 3 =
        // -2.
        int a1 = (input[0] + 4) >> 3;

        // Cleared once its value is taken, so input[0] is zero on return, just as the full
        // transform leaves all of input zero.
        input[0] = 0;

        for (int j = 0; j < 4; j++) {
            // Same saturated add as the full transform, with one shared residual for every pixel
            // of the block.
            dest.setByte(destOffset, ByteConverter.toByteSaturated((dest.getByte(destOffset) & 0xFF) + a1));
            dest.setByte(destOffset + 1, ByteConverter.toByteSaturated((dest.getByte(destOffset + 1) & 0xFF) + a1));
            dest.setByte(destOffset + 2, ByteConverter.toByteSaturated((dest.getByte(destOffset + 2) & 0xFF) + a1));
            dest.setByte(destOffset + 3, ByteConverter.toByteSaturated((dest.getByte(destOffset + 3) & 0xFF) + a1));

            destOffset += destStride;
        }
    }

    /**
     * Covers an 8x8 area as four 4x4 quadrants: input[0] top-left, input[1] four columns right,
     * input[2] four rows down (destStride * 4), input[3] bottom-right. Only each block's first
     * coefficient is applied, through inverseDcAdd.
     */
    static void inverseDct8x8Add(PixelBuffer dest, int destOffset, short[][] input, int destStride) {
        inverseDcAdd(dest, destOffset, input[0], destStride);
        inverseDcAdd(dest, destOffset + 4, input[1], destStride);
        inverseDcAdd(dest, destOffset + destStride * 4, input[2], destStride);
        inverseDcAdd(dest, destOffset + destStride * 4 + 4, input[3], destStride);
    }

    /**
     * Covers a strip 16 wide and 4 tall: the four blocks sit side by side at column offsets 0, 4,
     * 8 and 12 on the same rows, each reduced to its first coefficient by inverseDcAdd.
     */
    static void inverseDct16x4Add(PixelBuffer dest, int destOffset, short[][] input, int destStride) {
        inverseDcAdd(dest, destOffset, input[0], destStride);
        inverseDcAdd(dest, destOffset + 4, input[1], destStride);
        inverseDcAdd(dest, destOffset + 8, input[2], destStride);
        inverseDcAdd(dest, destOffset + 12, input[3], destStride);
    }

    /**
     * Returns a1 + ((a1 * 20091) >> 16). For a1 = 100: 2009100 >> 16 = 30, so the result is 130.
     * The shift floors, so -100 gives -31 - 100 = -131.
     */
    private static int multiplyByC1(int a1) {
        int b1 = a1 * 20091;

        b1 >>= 16;
        b1 += a1;
        return b1;
    }

    /**
     * Returns (a1 * 35468) >> 16 with no a1 added back; a1 = 100 gives 3546800 >> 16 = 54. For any
     * short input the product stays within int, since 32767 * 35468 is about 1.16e9.
     */
    private static int multiplyByC2(int a1) {
        int b1 = a1 * 35468;

        b1 >>= 16;
        return b1;
    }

    /**
     * Common shape of every prediction routine in the tables: apply writes a block into dst from
     * src, each addressed by an offset and a row stride. The parameter named width is the row
     * count; every implementation here passes it on as blockHeight, while the block's width is
     * fixed by which filter was chosen.
     */
    abstract static class BlockFilter extends Delegate {
        /**
         * hOffset and vOffset give the horizontal and vertical sub-position; a filter working in
         * one direction ignores the other, and the copy filters ignore both.
         */
        public abstract void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int width, int hOffset, int vOffset);

        /**
         * Captures all arguments in an AsyncTask and hands it to AsyncRunner.run together with the
         * caller's callback and state; the AsyncResult it returns is what completeAsync on this
         * same filter expects.
         */
        public final AsyncResult applyAsync(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int width, int hOffset, int vOffset, AsyncCallback callback, Object state) {
            return AsyncRunner.run(new AsyncTask<AsyncResult>(this, callback, state) {
                @Override
                public void run() {
                    // BlockFilter.this names the filter rather than the task, so the apply
                    // override chosen from the table is the one that runs.
                    BlockFilter.this.apply(dst, dstOffset, dstStride, src, srcOffset, srcStride, width, hOffset, vOffset);
                }
            });
        }

        /**
         * Waits for the work applyAsync started on this filter to end.
         */
        public final void completeAsync(AsyncResult asyncResult) {
            AsyncRunner.end(this, asyncResult);
        }
    }

    /**
     * Computes one output pixel from four samples spaced pitch apart around piOffset + offset:
     * taps 1 to 4 weight the samples at -1, 0, +1 and +2 pitches, with taps 1 and 4 subtracted,
     * and taps 0 and 5 are not read. A pitch of 1 filters along a row; a row stride filters down a
     * column.
     */
    private static byte fourTapFilter(PixelBuffer pi, int piOffset, byte[] cm, int cmOffset, byte[] filterTaps, int pitch, int offset) {
        piOffset += offset;
        // Adding 64 before the later >> 7 divides by 128 rounding half up; taps and pixels are
        // both masked to 0..255, so the sum goes negative only through the two subtracted terms.
        int v = (filterTaps[2] & 0xFF) * (pi.getByte(piOffset) & 0xFF) - (filterTaps[1] & 0xFF) * (pi.getByte(piOffset - pitch) & 0xFF) + (filterTaps[3] & 0xFF) * (pi.getByte(piOffset + pitch) & 0xFF) - (filterTaps[4] & 0xFF) * (pi.getByte(piOffset + 2 * pitch) & 0xFF) + 64;
        // cm clips to 0..255 around cmOffset: v = 200 gives cm[1024 + 1] = 1, a negative sum gives
        // 0.
        return cm[cmOffset + (v >> 7)];
    }

    /**
     * Like fourTapFilter but over six samples at -2 to +3 pitches, using all six taps: 0, 2, 3 and
     * 5 added, 1 and 4 subtracted. Two samples before and three after each position must be
     * readable in the filtering direction.
     */
    private static byte sixTapFilter(PixelBuffer pi, int piOffset, byte[] cm, int cmOffset, byte[] filterTaps, int pitch, int offset) {
        piOffset += offset;
        int v = (filterTaps[2] & 0xFF) * (pi.getByte(piOffset) & 0xFF) - (filterTaps[1] & 0xFF) * (pi.getByte(piOffset - pitch) & 0xFF) + (filterTaps[0] & 0xFF) * (pi.getByte(piOffset - 2 * pitch) & 0xFF) + (filterTaps[3] & 0xFF) * (pi.getByte(piOffset + pitch) & 0xFF) - (filterTaps[4] & 0xFF) * (pi.getByte(piOffset + 2 * pitch) & 0xFF) + (filterTaps[5] & 0xFF) * (pi.getByte(piOffset + 3 * pitch) & 0xFF) + 64;
        // The shifted sum is used directly as an index, so with cmOffset 1024 any value of v >> 7
        // from -1024 up to cm.length - 1025 stays inside the array.
        return cm[cmOffset + (v >> 7)];
    }

    /**
     * Picks the filter by tap count: 4 selects fourTapFilter and any other value the six-tap one,
     * in both cases with cmOffset 1024.
     */
    private static byte selectTapFilter(int tapNum, PixelBuffer pi, int piOffset, byte[] cm, byte[] filterTaps, int pitch, int offset) {
        switch (tapNum) {
            case 4:
                return fourTapFilter(pi, piOffset, cm, 1024, filterTaps, pitch, offset);
            default:
                return sixTapFilter(pi, piOffset, cm, 1024, filterTaps, pitch, offset);
        }
    }

    /**
     * Blends each pixel with its right-hand neighbour using weights 8 - hOffset and hOffset, so
     * each row reads n + 1 source bytes; vOffset is unused. Example: hOffset = 3 with neighbours
     * 100 and 180 gives 5*100 + 3*180 + 4 = 1044, and 1044 >> 3 = 130.
     */
    private static void bilinearHorizontalBlock(int n, PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        int aVal = 8 - hOffset;

        for (int i = 0; i < blockHeight; i++) {
            for (int j = 0; j < n; j++) {
                // Addition binds tighter than >>, so the whole weighted sum plus 4 is shifted.
                // With hOffset in 0..8 the weights sum to 8 and the result is at most (8*255 + 4)
                // >> 3 = 255, so the byte cast needs no clipping.
                dst.setByte(dstOffset + j, (byte) (aVal * (src.getByte(srcOffset + j) & 0xFF) + hOffset * (src.getByte(srcOffset + j + 1) & 0xFF) + 4 >> 3));
            }

            dstOffset += dstStride;
            srcOffset += srcStride;
        }
    }

    /**
     * Fixes the width at 16; the 8- and 4-wide wrappers below differ only in that constant.
     */
    private static void bilinearHorizontal16(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        bilinearHorizontalBlock(16, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void bilinearHorizontal8(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        bilinearHorizontalBlock(8, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void bilinearHorizontal4(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        bilinearHorizontalBlock(4, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    /**
     * Vertical counterpart of bilinearHorizontalBlock: weights 8 - vOffset and vOffset blend each
     * pixel with the one srcStride below, so blockHeight + 1 source rows are read; hOffset is
     * unused.
     */
    private static void bilinearVerticalBlock(int n, PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        int bValue = 8 - vOffset;

        for (int i = 0; i < blockHeight; i++) {
            for (int j = 0; j < n; j++) {
                // vOffset = 0 gives (8*p + 4) >> 3 = p, an exact copy of the upper row.
                dst.setByte(dstOffset + j, (byte) (bValue * (src.getByte(srcOffset + j) & 0xFF) + vOffset * (src.getByte(srcOffset + j + srcStride) & 0xFF) + 4 >> 3));
            }

            dstOffset += dstStride;
            srcOffset += srcStride;
        }
    }

    /**
     * Width-fixed wrappers for the vertical blend, as with the horizontal ones.
     */
    private static void bilinearVertical16(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        bilinearVerticalBlock(16, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void bilinearVertical8(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        bilinearVerticalBlock(8, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void bilinearVertical4(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        bilinearVerticalBlock(4, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    /**
     * Blends horizontally into a private byte array, then vertically from it into dst. Rounding is
     * applied after each pass: hOffset = vOffset = 4 over a 2x2 patch 0, 8 / 16, 24 gives
     * intermediate values 4 and 20, then (4*4 + 4*20 + 4) >> 3 = 12.
     */
    private static void bilinearTwoPassBlock(int n, PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        int aValue = 8 - hOffset;
        int bValue = 8 - vOffset;
        // Room for 2n + 1 rows of n bytes, so blockHeight may be at most 2n, 32 for n = 16. A new
        // array is made on every call, so calls share no scratch.
        byte[] dstBuffer = new byte[(2 * n + 1) * n];
        byte[] intermediateDstBuffer = dstBuffer;
        int intermediateOffset = 0;
        int intermediateHeight = blockHeight + 1;

        // Produces blockHeight + 1 rows because each output row mixes an intermediate row with the
        // one after it; each source row is read n + 1 bytes wide.
        for (int i = 0; i < intermediateHeight; i++) {
            for (int j = 0; j < n; j++) {
                intermediateDstBuffer[intermediateOffset + j] = (byte) (aValue * (src.getByte(srcOffset + j) & 0xFF) + hOffset * (src.getByte(srcOffset + j + 1) & 0xFF) + 4 >> 3);
            }

            intermediateOffset += n;
            srcOffset += srcStride;
        }

        byte[] b = dstBuffer;
        intermediateOffset = 0;

        // Intermediate rows are n bytes apart, so the index + n reaches the row below.
        for (int i = 0; i < blockHeight; i++) {
            for (int j = 0; j < n; j++) {
                dst.setByte((dstOffset + j), (byte) (bValue * (b[intermediateOffset + j] & 0xFF) + vOffset * (b[intermediateOffset + j + n] & 0xFF) + 4 >> 3));
            }

            dstOffset += dstStride;
            intermediateOffset += n;
        }
    }

    private static void bilinearTwoPass16(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        bilinearTwoPassBlock(16, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void bilinearTwoPass8(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        bilinearTwoPassBlock(8, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void bilinearTwoPass4(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        bilinearTwoPassBlock(4, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    /**
     * One horizontal pass: each output pixel comes from samples along its own row (pitch 1), with
     * the tap row picked by hOffset; vOffset is unused. n is the tap count and m the block width.
     */
    private static void sixTapBlock(int n, int m, PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        // hOffset - 1 indexes the tap rows, so hOffset must be at least 1; hOffset = 0 would index
        // -1 and throw ArrayIndexOutOfBoundsException.
        byte[] filterTaps = ClipTable.filterTaps[hOffset - 1];
        byte[] cm = ClipTable.table;

        for (int cnt = 0; cnt < blockHeight; cnt++) {
            for (int j = 0; j < m; j++) {
                // Only 4 and 6 write anything, and every caller passes one of them. Six taps read
                // two bytes before and three after each position; four taps read one before and
                // two after.
                switch (n) {
                    case 4:
                        dst.setByte(dstOffset + j, (fourTapFilter(src, srcOffset, cm, 1024, filterTaps, 1, j)));
                        break;
                    case 6:
                        dst.setByte(dstOffset + j, (sixTapFilter(src, srcOffset, cm, 1024, filterTaps, 1, j)));
                        break;
                }
            }

            dstOffset += dstStride;
            srcOffset += srcStride;
        }
    }

    /**
     * Filters down each column only: the pitch is srcStride, the taps come from vOffset (which
     * must be at least 1), and hOffset is unused. With six taps, two rows above and three below
     * each output row must be readable.
     */
    private static void sixTapVerticalBlock(int n, int m, PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        byte[] filterTaps = ClipTable.filterTaps[vOffset - 1];
        byte[] cm = ClipTable.table;

        for (int cnt = 0; cnt < blockHeight; cnt++) {
            for (int j = 0; j < m; j++) {
                // Passing srcStride as the pitch makes the filter step between rows rather than
                // along them.
                dst.setByte(dstOffset + j, (selectTapFilter(n, src, srcOffset, cm, filterTaps, srcStride, j)));
            }

            dstOffset += dstStride;
            srcOffset += srcStride;
        }
    }

    /**
     * Tap filter in two passes. n is the tap count of the first pass, v that of the second, and m
     * the block width. The scratch buffer comes from this instance's MemoryScope, which is why
     * this method and its wrappers are instance methods. It has room for 2m + v - 1 rows of m
     * bytes, so blockHeight must be at most 2m.
     */
    private void sixTapTwoPassBlock(int n, int v, int m, PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        byte[] filterTaps = ClipTable.filterTaps[hOffset - 1];
        byte[] cm = ClipTable.table;
        // A fresh scratch area is requested from the instance's allocator on every call: for m =
        // 16 and v = 6 it is (32 + 5) * 16 = 592 bytes, 37 rows of 16.
        PixelBuffer intermediateDstBuffer = this._allocator.allocateBytes((2 * m + v - 1) * m);
        PixelBuffer intermediateDstBufferPtr = intermediateDstBuffer;
        int intermediateOffset = 0;
        // start above the block so the second pass has its leading rows
        srcOffset -= (2 - ValueConverter.ToInt32(v == 4)) * srcStride;
        // A six-tap second pass reads two rows above and three below each output row, a four-tap
        // one one above and two below, so blockHeight + v - 1 rows are needed: 21 rows for a
        // 16-row block with v = 6.
        int intermediateHeight = blockHeight + v - 1;

        // First pass runs along each source row (pitch 1) with the hOffset taps and n taps,
        // writing m bytes per row into scratch rows that sit m bytes apart.
        for (int cnt = 0; cnt < intermediateHeight; cnt++) {
            for (int j = 0; j < m; j++) {
                intermediateDstBufferPtr.setByte(intermediateOffset + j, (selectTapFilter(n, src, srcOffset, cm, filterTaps, 1, j)));
            }

            intermediateOffset += m;
            srcOffset += srcStride;
        }

        // The second pass runs down the intermediate rows (pitch m) with the vertical position's
        // taps, from the row lined up with the block's first row; the rows above it stay readable.
        filterTaps = ClipTable.filterTaps[vOffset - 1];
        intermediateOffset = (2 - ValueConverter.ToInt32(v == 4)) * m;

        for (int cnt = 0; cnt < blockHeight; cnt++) {
            for (int j = 0; j < m; j++) {
                // Pitch m steps between scratch rows, and v decides whether four or six of them
                // feed each output pixel.
                dst.setByte(dstOffset + j, (selectTapFilter(v, intermediateDstBuffer, intermediateOffset, cm, filterTaps, m, j)));
            }

            dstOffset += dstStride;
            intermediateOffset += m;
        }
    }

    /**
     * Copies n bytes per row for blockHeight rows, advancing source and destination by their own
     * strides; hOffset and vOffset are ignored, and both tables place it where neither direction
     * is filtered.
     */
    private static void copyBlock(int n, PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        for (int j = 0; j < blockHeight; j++) {
            ByteBuffer2.copyRange(src, srcOffset, dst, dstOffset, n);
            dstOffset += dstStride;
            srcOffset += srcStride;
        }
    }

    /**
     * Width-fixed wrappers used by the [0][0] entries of both tables.
     */
    private static void copyBlock16(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        copyBlock(16, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void copyBlock8(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        copyBlock(8, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void copyBlock4(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        copyBlock(4, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    /**
     * Horizontal-only four-tap prediction at width 4; the 8 and 16 versions change only the width,
     * and sixTapPredict4, 8 and 16 further down do the same with six taps.
     */
    private static void fourTapPredict4(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapBlock(4, 4, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void fourTapPredict8(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapBlock(4, 8, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void fourTapPredict16(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapBlock(4, 16, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    /**
     * In these instance wrappers the prefix gives the first-pass (horizontal) tap count, the first
     * number the second-pass (vertical) tap count and the second the width; fourTapPredict6x16
     * thus runs four taps across, six down, 16 wide.
     */
    private void fourTapPredict4x4(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapTwoPassBlock(4, 4, 4, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private void fourTapPredict4x16(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapTwoPassBlock(4, 4, 16, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private void fourTapPredict6x4(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapTwoPassBlock(4, 6, 4, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private void fourTapPredict4x8(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapTwoPassBlock(4, 4, 8, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private void fourTapPredict6x8(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapTwoPassBlock(4, 6, 8, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private void fourTapPredict6x16(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapTwoPassBlock(4, 6, 16, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    /**
     * Horizontal-only six-tap prediction; each row needs two bytes left and three bytes right of
     * the block readable.
     */
    private static void sixTapPredict4(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapBlock(6, 4, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void sixTapPredict8(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapBlock(6, 8, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void sixTapPredict16(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapBlock(6, 16, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    /**
     * Six taps across, four down, 4 wide; the scratch holds (8 + 3) * 4 = 44 bytes, and with
     * blockHeight 4 the first pass fills 7 of its 11 rows.
     */
    private void sixTapPredict4x4(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapTwoPassBlock(6, 4, 4, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private void sixTapPredict4x16(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapTwoPassBlock(6, 4, 16, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private void sixTapPredict6x4(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapTwoPassBlock(6, 6, 4, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private void sixTapPredict4x8(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapTwoPassBlock(6, 4, 8, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private void sixTapPredict6x8(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapTwoPassBlock(6, 6, 8, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private void sixTapPredict6x16(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapTwoPassBlock(6, 6, 16, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    /**
     * Vertical-only six-tap filtering over 16 columns in a single pass; the 8 and 4 versions
     * change only the width.
     */
    private static void sixTapTwoPass16(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapVerticalBlock(6, 16, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void sixTapTwoPass8(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapVerticalBlock(6, 8, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void sixTapTwoPass4(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapVerticalBlock(6, 4, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    /**
     * Vertical-only four-tap counterparts; each output row needs one source row above and two
     * below.
     */
    private static void fourTapTwoPass16(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapVerticalBlock(4, 16, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void fourTapTwoPass8(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapVerticalBlock(4, 8, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    private static void fourTapTwoPass4(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
        sixTapVerticalBlock(4, 4, dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
    }

    /**
     * Wraps each static copy or bilinear routine in a BlockFilter and arranges them per width;
     * none of these entries reads instance state.
     */
    private void initBilinearFilters() {
        BlockFilter copy16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                copyBlock16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter horiz16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                bilinearHorizontal16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter vert16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                bilinearVertical16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter twoPass16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                bilinearTwoPass16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter copy8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                copyBlock8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter horiz8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                bilinearHorizontal8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter vert8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                bilinearVertical8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter twoPass8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                bilinearTwoPass8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter copy4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                copyBlock4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter horiz4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                bilinearHorizontal4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter vert4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                bilinearVertical4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter twoPass4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                bilinearTwoPass4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };

        // Per width, [0][0] copies, the rest of row 0 blends horizontally, the rest of column 0
        // blends vertically and every other cell blends both ways; indexes 1 and 2 hold the same
        // filter objects because the weights come from hOffset and vOffset.
        bilinearFilters = new BlockFilter[][][]{
                new BlockFilter[][]{
                        new BlockFilter[]{copy16, horiz16, horiz16},
                        new BlockFilter[]{vert16, twoPass16, twoPass16},
                        new BlockFilter[]{vert16, twoPass16, twoPass16}
                },
                new BlockFilter[][]{
                        new BlockFilter[]{copy8, horiz8, horiz8},
                        new BlockFilter[]{vert8, twoPass8, twoPass8},
                        new BlockFilter[]{vert8, twoPass8, twoPass8}
                },
                new BlockFilter[][]{
                        new BlockFilter[]{copy4, horiz4, horiz4},
                        new BlockFilter[]{vert4, twoPass4, twoPass4},
                        new BlockFilter[]{vert4, twoPass4, twoPass4}
                }
        };
    }

    /**
     * Builds the tap-filter table: copy and one-direction filters wrap static routines, while the
     * four cells per width that filter both ways call instance methods through style.
     */
    private void initSixTapFilters() {
        // Inside each anonymous BlockFilter, this is the filter; style keeps a handle on the
        // TextStyle whose allocator the two-pass filters use.
        TextStyle style = this;
        BlockFilter copy16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                copyBlock16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter fourTap16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                fourTapPredict16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter sixTap16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                sixTapPredict16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter fourTapTwoPass16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                fourTapTwoPass16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter fourTap4x16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                style.fourTapPredict4x16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter sixTap4x16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                style.sixTapPredict4x16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter sixTapTwoPass16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                sixTapTwoPass16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter fourTap6x16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                style.fourTapPredict6x16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter sixTap6x16 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                style.sixTapPredict6x16(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter copy8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                copyBlock8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter fourTap8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                fourTapPredict8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter sixTap8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                sixTapPredict8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter fourTapTwoPass8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                fourTapTwoPass8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter fourTap4x8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                style.fourTapPredict4x8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter sixTap4x8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                style.sixTapPredict4x8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter sixTapTwoPass8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                sixTapTwoPass8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter fourTap6x8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                style.fourTapPredict6x8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter sixTap6x8 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                style.sixTapPredict6x8(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter copy4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                copyBlock4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter fourTap4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                fourTapPredict4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter sixTap4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                sixTapPredict4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter fourTapTwoPass4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                fourTapTwoPass4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter fourTap4x4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                style.fourTapPredict4x4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter sixTap4x4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                style.sixTapPredict4x4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter sixTapTwoPass4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                sixTapTwoPass4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter fourTap6x4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                style.fourTapPredict6x4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };
        BlockFilter sixTap6x4 = new BlockFilter() {
            @Override
            public void apply(PixelBuffer dst, int dstOffset, int dstStride, PixelBuffer src, int srcOffset, int srcStride, int blockHeight, int hOffset, int vOffset) {
                style.sixTapPredict6x4(dst, dstOffset, dstStride, src, srcOffset, srcStride, blockHeight, hOffset, vOffset);
            }
        };

        // Row is the vertical tap count (none, four, six) and column the horizontal one: [0][1][2]
        // is sixTap4x16, six taps across and four down at width 16. Row 0 and column 0 hold
        // single-direction filters, and [0][0] copies.
        sixTapFilters = new TextStyle.BlockFilter[][][]{
                new BlockFilter[][]{
                        new BlockFilter[]{copy16, fourTap16, sixTap16},
                        new BlockFilter[]{fourTapTwoPass16, fourTap4x16, sixTap4x16},
                        new BlockFilter[]{sixTapTwoPass16, fourTap6x16, sixTap6x16}
                },
                new BlockFilter[][]{
                        new BlockFilter[]{copy8, fourTap8, sixTap8},
                        new BlockFilter[]{fourTapTwoPass8, fourTap4x8, sixTap4x8},
                        new BlockFilter[]{sixTapTwoPass8, fourTap6x8, sixTap6x8}
                },
                new BlockFilter[][]{
                        new BlockFilter[]{copy4, fourTap4, sixTap4},
                        new BlockFilter[]{fourTapTwoPass4, fourTap4x4, sixTap4x4},
                        new BlockFilter[]{sixTapTwoPass4, fourTap6x4, sixTap6x4}
                }
        };
    }
}
