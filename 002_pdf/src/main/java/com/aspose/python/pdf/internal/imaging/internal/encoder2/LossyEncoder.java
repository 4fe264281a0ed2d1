/*
 * Turns ARGB pixels into one lossy VP8 key frame and writes it to the output stream as a complete
 * chunk. Both public encode methods build a row-major ARGB int array and pass it to encodePixels.
 * encodePixels converts the array to padded 4:2:0 YUV planes and writes the frame header into one
 * BoolEncoder. It then walks the macroblocks in raster order: it writes each block's prediction
 * modes to that same header coder and its coefficient tokens to a second coder. Each block is
 * reconstructed into the recon planes and non-zero flags that later blocks read, so the blocks
 * must be handled strictly in this order. At the end the chunk header, frame tag, start code,
 * dimensions and both partitions go out in one write.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.predictor.Layout;
import com.aspose.python.pdf.internal.imaging.internal.predictor.TextStyle;
import com.aspose.python.pdf.internal.imaging.internal.predictor.Vp8Reconstructor;
import com.aspose.python.pdf.internal.imaging.internal.predictor.Vp8Residual;
import com.aspose.python.pdf.internal.imaging.internal.vp8base.ClipTable;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.io.ByteArrayOutputStream;

/**
 * Writes an image as a lossy WebP "VP8 " chunk: one key frame (RFC 6386) whose macroblocks are
 * predicted whole (luma DC, H, V or TM, and the same for chroma, whichever matches best, with
 * predictor.Layout's predictors), with the residual transformed, quantized at a step set by the
 * quality (0 to 100) and coded with the format's default token probabilities. Prediction uses the
 * reconstruction the decoder makes, so errors do not build up. Alpha is not written: lossy frames
 * are opaque.
 */
public class LossyEncoder implements Disposable {
    /**
     * Receives the whole chunk in a single write at the end of encodePixels.
     */
    private final ByteStream output;
    /**
     * Mapped to the quantizer index in encodePixels: 100 gives index 0, 0 gives index 127, and
     * values outside 0..100 are clamped there.
     */
    private final float quality;
    private final MemoryScope memory;

    public LossyEncoder(ByteStream output, float quality, MemoryScope memory) {
        this.output = output;
        this.quality = quality;
        this.memory = memory;
    }

    public MemoryScope getMemory() {
        return memory;
    }

    /**
     * Encodes the frame's ARGB pixels.
     */
    public void encode(FrameData source, int width, int height) {
        // Only the first segment returned for the whole-frame rectangle is used; its ints are read
        // as width x height row-major ARGB values.
        encodePixels(source.getPixelSource().getSegments(new Rectangle2(0, 0, width, height), true).iterator().next()
                .getInts(), width, height);
    }

    /**
     * Encodes ARGB pixels, row by row; hasAlpha does not change the output (alpha is not kept).
     */
    public void encode(BlockUtil pixels, int width, int height, boolean hasAlpha) {
        // Index i is read as pixel (i % width, i / width), so pixels must hold at least width x
        // height values in row order.
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = pixels.getInt(i);
        }

        encodePixels(argb, width, height);
    }

    public void close() {
        // Delegates to dispose, which releases nothing.
        dispose();
    }

    @Override
    public void dispose() {
        // Nothing is held between calls.
    }

    /** The boolean entropy coder of the format (RFC 6386, section 7.3). */
    private static final class BoolEncoder {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        /**
         * The coded bytes are kept in a growable array rather than streamed, because a carry out
         * of bottom must be able to change bytes that were already emitted.
         */
        private byte[] pending = new byte[64];
        /**
         * The number of valid bytes at the start of pending.
         */
        private int length;
        /**
         * The low end of the coding interval, held to 32 bits after each shift; its top bits
         * become output bytes and bit 31 is a carry.
         */
        private long bottom;
        /**
         * Kept in 128..255 between calls by the normalising loop in write.
         */
        private int range = 255;
        /**
         * Shifts left until the next byte is emitted: 24 for the first byte, then 8 for each one
         * after.
         */
        private int bitCount = 24;

        private void put(int value) {
            // Doubles the capacity when full, so appending costs amortised constant time.
            if (length == pending.length) {
                pending = java.util.Arrays.copyOf(pending, length * 2);
            }

            pending[length++] = (byte) value;
        }

        private void addOne() {
            // Carries into the bytes already written: trailing 255 bytes roll over to 0 and the
            // byte before them is incremented, so ...0x12 0xFF 0xFF becomes ...0x13 0x00 0x00.
            int i = length - 1;
            while (i >= 0 && (pending[i] & 0xFF) == 255) {
                pending[i--] = 0;
            }

            pending[i]++;
        }

        void write(int prob, boolean bit) {
            // Splits the range in proportion to prob/256, the chance of a zero bit; with range 255
            // and prob 128 the split is 1 + (254 * 128 >> 8) = 128.
            int split = 1 + ((range - 1) * prob >> 8);
            if (bit) {
                // A one bit takes the upper part of the interval. In the example bottom grows by
                // 128 and range drops to 127, so the loop below shifts once and range becomes 254.
                bottom += split;
                range -= split;
            } else {
                range = split;
            }

            // Renormalises so that range is again at least 128. Each shift moves one bit of bottom
            // toward the output byte, and bit 31 is checked before the shift because it carries
            // into pending.
            while (range < 128) {
                range <<= 1;
                if ((bottom & 1L << 31) != 0) {
                    addOne();
                }

                bottom = bottom << 1 & 0xFFFFFFFFL;
                if (--bitCount == 0) {
                    // After the shifts the top byte of the 32-bit bottom is complete; it is
                    // emitted, and only the low 24 bits are kept for the next byte.
                    put((int) (bottom >> 24));
                    bottom &= (1 << 24) - 1;
                    bitCount = 8;
                }
            }
        }

        void literal(int value, int bits) {
            // Writes the bits most significant first at even probability; for example, literal(5,
            // 3) writes 1, 0, 1.
            for (int i = bits - 1; i >= 0; i--) {
                write(128, (value >> i & 1) != 0);
            }
        }

        /** Writes value as a leaf of the tree, with the probabilities of the nodes on its path. */
        void tree(int[] tree, byte[] probs, int value) {
            path(tree, probs, 0, value);
        }

        /**
         * Each node is a pair of entries at node and node + 1. A positive entry is the index of
         * the child pair, and any other entry is a leaf holding the negated value, so 0 stands for
         * leaf 0. The probability of a pair is probs[node >> 1].
         */
        private boolean path(int[] tree, byte[] probs, int node, int value) {
            for (int bit = 0; bit < 2; bit++) {
                int next = tree[node + bit];
                // Goes down the branch whose subtree holds the leaf and writes 0 for the left
                // branch or 1 for the right, so a value reached through three nodes costs three
                // bits.
                boolean found = next > 0 ? reaches(tree, next, value) : -next == value;
                if (found) {
                    write(probs[node >> 1] & 0xFF, bit == 1);
                    if (next > 0) {
                        path(tree, probs, next, value);
                    }

                    return true;
                }
            }

            return false;
        }

        /**
         * A depth-first search that reports whether the subtree at node contains the leaf for
         * value.
         */
        private boolean reaches(int[] tree, int node, int value) {
            for (int bit = 0; bit < 2; bit++) {
                int next = tree[node + bit];
                if (next > 0 ? reaches(tree, next, value) : -next == value) {
                    return true;
                }
            }

            return false;
        }

        byte[] finish() {
            // Writes 32 zero bits at even probability so that the bits still held in bottom are
            // shifted out into pending before the bytes are returned.
            for (int i = 0; i < 32; i++) {
                write(128, false);
            }

            return java.util.Arrays.copyOf(pending, length);
        }
    }

    private static int clip(int value) {
        // Clamps to 0..255.
        return value < 0 ? 0 : value > 255 ? 255 : value;
    }

    // Forward 4x4 DCT of the difference block, in raster order.
    private static void forwardTransform(int[] diff, short[] out) {
        // The rows are transformed first, with the inputs scaled by 8, and the columns second.
        // out[4k + i] takes the k-th column output of column i, so a flat block of value v gives
        // out[0] = 8v.
        int[] tmp = new int[16];
        for (int i = 0; i < 4; i++) {
            int a = (diff[i * 4] + diff[i * 4 + 3]) * 8;
            int b = (diff[i * 4 + 1] + diff[i * 4 + 2]) * 8;
            int c = (diff[i * 4 + 1] - diff[i * 4 + 2]) * 8;
            int d = (diff[i * 4] - diff[i * 4 + 3]) * 8;
            tmp[i * 4] = a + b;
            tmp[i * 4 + 2] = a - b;
            tmp[i * 4 + 1] = c * 2217 + d * 5352 + 14500 >> 12;
            tmp[i * 4 + 3] = d * 2217 - c * 5352 + 7500 >> 12;
        }

        for (int i = 0; i < 4; i++) {
            int a = tmp[i] + tmp[12 + i];
            int b = tmp[4 + i] + tmp[8 + i];
            int c = tmp[4 + i] - tmp[8 + i];
            int d = tmp[i] - tmp[12 + i];
            out[i] = (short) (a + b + 7 >> 4);
            out[8 + i] = (short) (a - b + 7 >> 4);
            out[4 + i] = (short) ((c * 2217 + d * 5352 + 12000 >> 16) + (d != 0 ? 1 : 0));
            out[12 + i] = (short) (d * 2217 - c * 5352 + 51000 >> 16);
        }
    }

    // Forward Walsh-Hadamard transform of the 16 luma DC values.
    private static void forwardWalshHadamard(int[] in, short[] out) {
        // The rows are transformed first with a scale of 4, and the column pass rounds by 8 with
        // an adjustment toward zero for negative sums. Sixteen equal DCs v > 0 give out[0] = 8v
        // and zeros elsewhere.
        int[] tmp = new int[16];
        for (int i = 0; i < 4; i++) {
            int a = (in[i * 4] + in[i * 4 + 2]) * 4;
            int d = (in[i * 4 + 1] + in[i * 4 + 3]) * 4;
            int c = (in[i * 4 + 1] - in[i * 4 + 3]) * 4;
            int b = (in[i * 4] - in[i * 4 + 2]) * 4;
            tmp[i * 4] = a + d + (a != 0 ? 1 : 0);
            tmp[i * 4 + 1] = b + c;
            tmp[i * 4 + 2] = b - c;
            tmp[i * 4 + 3] = a - d;
        }

        for (int i = 0; i < 4; i++) {
            int a = tmp[i] + tmp[8 + i];
            int d = tmp[4 + i] + tmp[12 + i];
            int c = tmp[4 + i] - tmp[12 + i];
            int b = tmp[i] - tmp[8 + i];
            int[] r = {a + d, b + c, b - c, a - d};
            for (int k = 0; k < 4; k++) {
                out[4 * k + i] = (short) (r[k] + (r[k] < 0 ? 1 : 0) + 3 >> 3);
            }
        }
    }

    // Quantized levels of a block from position first on, in raster order; returns them and
    // leaves the dequantized values (what the decoder rebuilds) in coeffs.
    private static int[] quantize(short[] coeffs, int first, short dc, short ac) {
        // The levels stay in raster positions; i walks zigzag order only so that the DC and AC
        // steps and the first position are applied by coding order.
        int[] levels = new int[16];
        for (int i = first; i < 16; i++) {
            int index = ClipTable.zigzag[i];
            int q = i == 0 ? dc : ac;
            int c = coeffs[index];
            // Rounds the magnitude to the nearest step and keeps the sign. With c = -37 and q = 10
            // the level is (37 + 5) / 10 = 4, so it becomes -4 and coeffs holds -40.
            int level = (Math.abs(c) + q / 2) / q;
            level = Math.min(level, 2048 + 66);
            levels[index] = c < 0 ? -level : level;
            coeffs[index] = (short) (levels[index] * q);
        }

        // The positions before first are not coded, so they are cleared. For luma blocks (first =
        // 1) the DC reaches the decoder through the Y2 block instead.
        for (int i = 0; i < first; i++) {
            coeffs[ClipTable.zigzag[i]] = 0;
        }

        return levels;
    }

    /**
     * Writes the tokens of one block and returns the decoder's count: 0 when empty, else the
     * position after the last coefficient.
     */
    private static int writeTokens(BoolEncoder e, int[] levels, int type, int first, int ctx) {
        // last is the zigzag position of the final non-zero level, or -1 when none is non-zero
        // from first on.
        int last = -1;
        for (int i = first; i < 16; i++) {
            if (levels[ClipTable.zigzag[i]] != 0) {
                last = i;
            }
        }

        byte[][][] probs = ClipTable.defaultCoeffProbs[type];
        // An empty block is a single end-of-block token coded in the band of first with the
        // context from the neighbours.
        if (last < 0) {
            e.write(probs[ClipTable.coeffBands[first]][ctx][0] & 0xFF, false);
            return 0;
        }

        boolean skipEob = false;
        int i = first;
        for (; i <= last; i++) {
            byte[] p = probs[ClipTable.coeffBands[i]][ctx];
            // No end-of-block bit is written right after a zero token, because end-of-block cannot
            // follow a zero.
            if (!skipEob) {
                e.write(p[0] & 0xFF, true);
            }

            int v = levels[ClipTable.zigzag[i]];
            if (v == 0) {
                e.write(p[1] & 0xFF, false);
                ctx = 0;
                skipEob = true;
                continue;
            }

            e.write(p[1] & 0xFF, true);
            writeMagnitude(e, p, Math.abs(v));
            e.write(128, v < 0);
            // Sets the context for the next position: 0 after a zero, 1 after a magnitude of 1,
            // and 2 after anything larger.
            ctx = Math.abs(v) == 1 ? 1 : 2;
            skipEob = false;
        }

        // No end-of-block is written when the last non-zero level is in position 15. For example,
        // levels 3, 0, -1 in zigzag positions 0 to 2 are coded as tokens and then an end-of-block
        // in band 3 with context 1, and the method returns 3.
        if (i < 16) {
            e.write(probs[ClipTable.coeffBands[i]][ctx][0] & 0xFF, false);
        }

        return last + 1;
    }

    private static void writeMagnitude(BoolEncoder e, byte[] p, int a) {
        // Each test narrows the magnitude, one probability per bit: 1, then 2 to 4, then 5 and 6,
        // then 7 to 10, then the larger categories.
        if (a == 1) {
            e.write(p[2] & 0xFF, false);
            return;
        }

        e.write(p[2] & 0xFF, true);
        // 2 writes p[4] false; 3 and 4 write p[4] true and then p[5] telling 3 from 4.
        if (a <= 4) {
            e.write(p[3] & 0xFF, false);
            e.write(p[4] & 0xFF, a != 2);
            if (a != 2) {
                e.write(p[5] & 0xFF, a == 4);
            }

            return;
        }

        e.write(p[3] & 0xFF, true);
        if (a <= 10) {
            e.write(p[6] & 0xFF, false);
            if (a <= 6) {
                e.write(p[7] & 0xFF, false);
                e.write(ClipTable.dctCat1Probs[0] & 0xFF, a == 6);
            } else {
                e.write(p[7] & 0xFF, true);
                // Magnitudes 7 to 10 send a - 7 as two bits, most significant first; 9 sends 1
                // then 0.
                e.write(ClipTable.dctCat2Probs[0] & 0xFF, (a - 7 & 2) != 0);
                e.write(ClipTable.dctCat2Probs[1] & 0xFF, (a - 7 & 1) != 0);
            }

            return;
        }

        e.write(p[6] & 0xFF, true);
        // The categories start at 3 + (8 << category), which gives 11, 19, 35 and 67. p[8] picks
        // the upper pair and the selected p[9] or p[10] picks within it.
        int category = a < 19 ? 0 : a < 35 ? 1 : a < 67 ? 2 : 3;
        e.write(p[8] & 0xFF, category >= 2);
        e.write(p[9 + (category >> 1)] & 0xFF, (category & 1) != 0);
        byte[] extraProbs = ClipTable.dctCatProbs[category];
        int bits = 0;
        // The category's extra-bit probabilities end at the first zero entry, and that count sets
        // how many bits of the offset are written.
        while (extraProbs[bits] != 0) {
            bits++;
        }

        // The offset from the category base, sent most significant bit first; 20 is category 1
        // with base 19, so it sends extra = 1.
        int extra = a - (3 + (8 << category));
        for (int k = 0; k < bits; k++) {
            e.write(extraProbs[k] & 0xFF, (extra >> (bits - 1 - k) & 1) != 0);
        }
    }

    // The workspace edges the decoder uses: 127 above the first row, 129 left of the first column.
    private static void loadEdges(byte[] ws, int wsStride, int size, int extra, byte[] plane, int stride, int offset,
            int column, int row, int mbCols) {
        if (row == 0) {
            // In the first macroblock row the whole above edge is 127, including the corner and
            // the above-right pixels. The left column below is still filled per column.
            java.util.Arrays.fill(ws, 0, 1 + size + extra, (byte) 127);
        } else {
            System.arraycopy(plane, offset - stride, ws, 1, size);
            ws[0] = column > 0 ? plane[offset - stride - 1] : (byte) 129;
            for (int i = 0; i < extra; i++) {
                // The extra above-right pixels come from the row above past the block. In the last
                // column they repeat ws[size], the last above pixel, because the row above has no
                // pixels past the plane.
                ws[1 + size + i] = column < mbCols - 1 ? plane[offset - stride + size + i] : ws[size];
            }
        }

        for (int r = 0; r < size; r++) {
            // The workspace holds pixel (r, c) at (r + 1) * wsStride + 1 + c. Row 0 and column 0
            // carry the edges the predictors read.
            ws[(r + 1) * wsStride] = column > 0 ? plane[offset + r * stride - 1] : (byte) 129;
        }
    }

    /**
     * Sums the squared differences between the prediction in the workspace and the source block;
     * the mode search keeps the lowest total.
     */
    private static long sse(byte[] ws, int wsStride, byte[] src, int stride, int offset, int size) {
        long sum = 0;
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                int d = (ws[(r + 1) * wsStride + 1 + c] & 0xFF) - (src[offset + r * stride + c] & 0xFF);
                sum += d * d;
            }
        }

        return sum;
    }

    private void encodePixels(int[] argb, int width, int height) {
        // The sizes round up to whole 16x16 macroblocks; 33x17 pixels gives 3x2 macroblocks and a
        // luma stride of 48.
        int mbCols = (width + 15) / 16;
        int mbRows = (height + 15) / 16;
        int yStride = mbCols * 16;
        int uvStride = mbCols * 8;
        byte[][] source = {new byte[yStride * mbRows * 16], new byte[uvStride * mbRows * 8], new byte[uvStride * mbRows * 8]};
        byte[][] recon = {new byte[source[0].length], new byte[source[1].length], new byte[source[2].length]};
        for (int y = 0; y < mbRows * 16; y++) {
            for (int x = 0; x < yStride; x++) {
                // Pixels past the image repeat its last column or row, so the padding continues
                // the edge. The integer BT.601 limited-range weights map white to 235 and black to
                // 16.
                int p = argb[Math.min(y, height - 1) * width + Math.min(x, width - 1)];
                source[0][y * yStride + x] = (byte) (((66 * (p >> 16 & 0xFF) + 129 * (p >> 8 & 0xFF) + 25 * (p & 0xFF) + 128) >> 8) + 16);
            }
        }

        for (int y = 0; y < mbRows * 8; y++) {
            for (int x = 0; x < uvStride; x++) {
                int r = 0;
                int g = 0;
                int b = 0;
                for (int k = 0; k < 4; k++) {
                    // Each chroma sample averages a 2x2 pixel square with rounding; squares that
                    // stick out past the image reuse its edge pixels.
                    int p = argb[Math.min(2 * y + (k >> 1), height - 1) * width + Math.min(2 * x + (k & 1), width - 1)];
                    r += p >> 16 & 0xFF;
                    g += p >> 8 & 0xFF;
                    b += p & 0xFF;
                }

                r = r + 2 >> 2;
                g = g + 2 >> 2;
                b = b + 2 >> 2;
                // Any grey, with r = g = b, maps to 128 in both chroma planes, because each set of
                // weights sums to zero.
                source[1][y * uvStride + x] = (byte) clip(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                source[2][y * uvStride + x] = (byte) clip(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
            }
        }

        // Quality 50 gives round(63.5) = 64 and quality 100 gives 0; this index is also written
        // into the header.
        int q = Math.max(0, Math.min(127, Math.round(127 * (100 - quality) / 100f)));
        short y1dc = (short) (ClipTable.dcQuantTable[q] & 0xFF);
        short y1ac = ClipTable.acQuantTable[q];
        short y2dc = (short) ((ClipTable.dcQuantTable[q] & 0xFF) * 2);
        short y2ac = (short) Math.max(ClipTable.acQuantTable[q] * 101581 >> 16, 8);
        short uvdc = (short) Math.min(ClipTable.dcQuantTable[q] & 0xFF, 132);
        short uvac = ClipTable.acQuantTable[q];
        // The loop filter strength follows the quantizer; index 64 gives 25 and index 127 gives
        // 50.
        int filterLevel = Math.min(63, q * 2 / 5);

        BoolEncoder header = new BoolEncoder();
        BoolEncoder tokens = new BoolEncoder();
        // Colour space, clamping type, segmentation and filter type are all written as 0.
        header.write(128, false);
        header.write(128, false);
        header.write(128, false);
        header.write(128, false);
        header.literal(filterLevel, 6);
        // Sharpness is 0, no loop filter deltas are used, and a partition count field of 0 means
        // one token partition.
        header.literal(0, 3);
        header.write(128, false);
        header.literal(0, 2);
        header.literal(q, 7);
        // Zero flags for the five quantizer deltas mean every step is derived from index q.
        for (int i = 0; i < 5; i++) {
            header.write(128, false);
        }

        // The refresh-entropy flag is written as 0.
        header.write(128, false);
        for (int t = 0; t < 4; t++) {
            for (int band = 0; band < 8; band++) {
                for (int ctx = 0; ctx < 3; ctx++) {
                    for (int token = 0; token < 11; token++) {
                        // Each token probability is marked as not updated, so the decoder keeps
                        // the default probabilities that writeTokens codes with.
                        header.write(ClipTable.coeffUpdateProbs[t][band][ctx][token] & 0xFF, false);
                    }
                }
            }
        }

        // The skip flag for macroblocks without coefficients is off, so every macroblock writes
        // tokens for all 25 of its blocks.
        header.write(128, false);

        Layout layout = new Layout();
        // The luma workspace is 21 bytes wide (left edge, 16 pixels and 4 above-right) and 17 rows
        // high (above edge and 16 rows). The chroma workspaces are 9x9.
        byte[] yWork = new byte[21 * 17];
        ByteArrayBuffer yWorkBuffer = new ByteArrayBuffer(yWork);
        byte[] yBest = new byte[21 * 17];
        byte[][] uvWork = {new byte[81], new byte[81]};
        ByteArrayBuffer[] uvWorkBuffers = {new ByteArrayBuffer(uvWork[0]), new ByteArrayBuffer(uvWork[1])};
        byte[][] uvBest = {new byte[81], new byte[81]};
        ByteArrayBuffer yBestBuffer = new ByteArrayBuffer(yBest);
        ByteArrayBuffer[] uvBestBuffers = {new ByteArrayBuffer(uvBest[0]), new ByteArrayBuffer(uvBest[1])};
        // Non-zero flags per macroblock column and for the current row: entries 0 to 3 are the
        // luma sub-columns or rows, 4 to 7 interleave U and V, and 8 is Y2.
        byte[][] aboveNz = new byte[mbCols][9];
        byte[] leftNz = new byte[9];
        // Indexed [0..3] by luma sub-row and sub-column, and [4] and [5] by the four blocks of U
        // and of V.
        short[][][] coeffs = new short[6][4][16];
        short[] y2 = new short[16];
        for (int row = 0; row < mbRows; row++) {
            // At the left edge of each row the left neighbours count as empty.
            java.util.Arrays.fill(leftNz, (byte) 0);
            for (int column = 0; column < mbCols; column++) {
                int yOffset = row * 16 * yStride + column * 16;
                int uvOffset = row * 8 * uvStride + column * 8;
                byte[] top = aboveNz[column];

                int lumaMode = 0;
                long best = Long.MAX_VALUE;
                for (int mode = 0; mode < 4; mode++) {
                    // The edges are reloaded for every mode because the predictor writes into the
                    // workspace; they come from recon, so the prediction matches what the decoder
                    // will see.
                    loadEdges(yWork, 21, 16, 4, recon[0], yStride, yOffset, column, row, mbCols);
                    // Offset 22 is the first pixel inside the workspace. The predictor slot comes
                    // from edgeMode for the block position, while the mode value that is written
                    // is lumaMode itself.
                    layout.getPredictors16x16()[Vp8Reconstructor.edgeMode(mode, column, row)].predict(yWorkBuffer, 22, 21);
                    long cost = sse(yWork, 21, source[0], yStride, yOffset, 16);
                    if (cost < best) {
                        best = cost;
                        lumaMode = mode;
                        // The whole winning workspace is kept, so the residual and the
                        // reconstruction below both use exactly this prediction.
                        System.arraycopy(yWork, 0, yBest, 0, yWork.length);
                    }
                }

                int chromaMode = 0;
                best = Long.MAX_VALUE;
                for (int mode = 0; mode < 4; mode++) {
                    long cost = 0;
                    for (int p = 0; p < 2; p++) {
                        loadEdges(uvWork[p], 9, 8, 0, recon[1 + p], uvStride, uvOffset, column, row, mbCols);
                        layout.getPredictors8x8()[Vp8Reconstructor.edgeMode(mode, column, row)].predict(uvWorkBuffers[p], 10, 9);
                        cost += sse(uvWork[p], 9, source[1 + p], uvStride, uvOffset, 8);
                    }

                    if (cost < best) {
                        best = cost;
                        chromaMode = mode;
                        System.arraycopy(uvWork[0], 0, uvBest[0], 0, 81);
                        System.arraycopy(uvWork[1], 0, uvBest[1], 0, 81);
                    }
                }

                // The modes go into the first partition after the frame fields, one pair per
                // macroblock in the order the tokens follow.
                header.tree(ClipTable.keyFrameYModeTree, ClipTable.keyFrameYModeProbs, lumaMode);
                header.tree(ClipTable.uvModeTree, ClipTable.keyFrameUvModeProbs, chromaMode);

                // Luma: transform each 4x4 difference, gather the DCs into the Y2 block.
                int[] dcs = new int[16];
                int[] diff = new int[16];
                for (int n = 0; n < 16; n++) {
                    int r0 = (n >> 2) * 4;
                    int c0 = (n & 3) * 4;
                    for (int k = 0; k < 16; k++) {
                        int r = r0 + (k >> 2);
                        int c = c0 + (k & 3);
                        diff[k] = (source[0][yOffset + r * yStride + c] & 0xFF) - (yBest[(r + 1) * 21 + 1 + c] & 0xFF);
                    }

                    forwardTransform(diff, coeffs[n >> 2][n & 3]);
                    dcs[n] = coeffs[n >> 2][n & 3][0];
                }

                forwardWalshHadamard(dcs, y2);
                int[] y2Levels = quantize(y2, 0, y2dc, y2ac);
                // The Y2 block uses token type 1, and its context adds the Y2 flags of the
                // macroblocks above and to the left.
                int y2Count = writeTokens(tokens, y2Levels, 1, 0, (top[8] & 0xFF) + (leftNz[8] & 0xFF));
                top[8] = leftNz[8] = (byte) (y2Count != 0 ? 1 : 0);
                int[] lumaCounts = new int[16];
                for (int n = 0; n < 16; n++) {
                    int r = n >> 2;
                    int c = n & 3;
                    int[] levels = quantize(coeffs[r][c], 1, y1dc, y1ac);
                    // Luma blocks use type 0 and start at position 1. Updating the flags right
                    // after each block lets the next block to the right and the one below see
                    // them.
                    int count = writeTokens(tokens, levels, 0, 1, (leftNz[r] & 0xFF) + (top[c] & 0xFF));
                    leftNz[r] = top[c] = (byte) (count != 0 ? 1 : 0);
                    lumaCounts[n] = count;
                }

                int[][] chromaCounts = new int[2][4];
                for (int p = 0; p < 2; p++) {
                    for (int k = 0; k < 4; k++) {
                        int r = k >> 1;
                        int c = k & 1;
                        int[] d = new int[16];
                        for (int i = 0; i < 16; i++) {
                            int rr = r * 4 + (i >> 2);
                            int cc = c * 4 + (i & 3);
                            d[i] = (source[1 + p][uvOffset + rr * uvStride + cc] & 0xFF) - (uvBest[p][(rr + 1) * 9 + 1 + cc] & 0xFF);
                        }

                        forwardTransform(d, coeffs[4 + p][k]);
                        int[] levels = quantize(coeffs[4 + p][k], 0, uvdc, uvac);
                        // Chroma blocks use type 2, with U and V tracked on separate flag slots.
                        int count = writeTokens(tokens, levels, 2, 0,
                                (leftNz[4 + p + 2 * r] & 0xFF) + (top[4 + p + 2 * c] & 0xFF));
                        leftNz[4 + p + 2 * r] = top[4 + p + 2 * c] = (byte) (count != 0 ? 1 : 0);
                        chromaCounts[p][k] = count;
                    }
                }

                // Rebuild as the decoder does: Y2 into the luma DCs, then each block's inverse transform.
                int dcOffset = 0;
                // With Y2 coefficients present, each luma block's count rises by one so that its
                // DC is added back. A Y2 count of 1 means only the Y2 DC was coded, so the DC-only
                // inverse is enough.
                if (y2Count != 0) {
                    dcOffset = 1;
                    if (y2Count == 1) {
                        Vp8Residual.inverseWalshHadamardDc(coeffs, y2);
                    } else {
                        Vp8Residual.inverseWalshHadamard(coeffs, y2);
                    }
                } else {
                    // Without Y2 coefficients the luma DCs are cleared, so only AC levels are
                    // rebuilt, as the decoder rebuilds them.
                    java.util.Arrays.fill(y2, (short) 0);
                    for (int n = 0; n < 16; n++) {
                        coeffs[n >> 2][n & 3][0] = 0;
                    }
                }

                for (int n = 0; n < 16; n++) {
                    int at = ((n >> 2) * 4 + 1) * 21 + (n & 3) * 4 + 1;
                    int count = lumaCounts[n] + dcOffset;
                    // A count above 1 needs the full inverse transform, 1 adds the DC alone, and 0
                    // leaves the prediction unchanged; this matches the decoder's choice.
                    if (count > 1) {
                        TextStyle.inverseDct4x4Add(yBestBuffer, at, coeffs[n >> 2][n & 3], 21);
                    } else if (count == 1) {
                        TextStyle.inverseDcAdd(yBestBuffer, at, coeffs[n >> 2][n & 3], 21);
                    } else {
                        java.util.Arrays.fill(coeffs[n >> 2][n & 3], (short) 0);
                    }
                }

                for (int p = 0; p < 2; p++) {
                    for (int k = 0; k < 4; k++) {
                        int at = ((k >> 1) * 4 + 1) * 9 + (k & 1) * 4 + 1;
                        if (chromaCounts[p][k] > 1) {
                            TextStyle.inverseDct4x4Add(uvBestBuffers[p], at, coeffs[4 + p][k], 9);
                        } else if (chromaCounts[p][k] == 1) {
                            TextStyle.inverseDcAdd(uvBestBuffers[p], at, coeffs[4 + p][k], 9);
                        } else {
                            java.util.Arrays.fill(coeffs[4 + p][k], (short) 0);
                        }
                    }
                }

                for (int r = 0; r < 16; r++) {
                    // The reconstruction is copied into recon because later macroblocks take their
                    // edges from it, not from the source.
                    System.arraycopy(yBest, (r + 1) * 21 + 1, recon[0], yOffset + r * yStride, 16);
                }

                for (int p = 0; p < 2; p++) {
                    for (int r = 0; r < 8; r++) {
                        System.arraycopy(uvBest[p], (r + 1) * 9 + 1, recon[1 + p], uvOffset + r * uvStride, 8);
                    }
                }
            }
        }

        byte[] first = header.finish();
        byte[] rest = tokens.finish();
        // The 10 bytes are the 3-byte frame tag, the 3-byte start code and 4 bytes of dimensions.
        int size = 10 + first.length + rest.length;
        // Bit 0 is 0 for a key frame and the version bits are 0; bit 4 shows the frame, and the
        // first partition size takes bits 5 and up. A 100-byte partition gives 0x000C90.
        int tag = 1 << 4 | first.length << 5;
        // An 8-byte chunk header, then the payload and a zero pad byte when the size is odd; the
        // size field leaves the pad out.
        byte[] frame = new byte[8 + size + (size & 1)];
        frame[0] = 'V';
        frame[1] = 'P';
        frame[2] = '8';
        frame[3] = ' ';
        frame[4] = (byte) size;
        frame[5] = (byte) (size >> 8);
        frame[6] = (byte) (size >> 16);
        frame[7] = (byte) (size >> 24);
        frame[8] = (byte) tag;
        frame[9] = (byte) (tag >> 8);
        frame[10] = (byte) (tag >> 16);
        // The key frame start code.
        frame[11] = (byte) 0x9d;
        frame[12] = 0x01;
        frame[13] = 0x2a;
        // Width and height are stored as 14-bit little-endian values with scale bits of 0.
        frame[14] = (byte) width;
        frame[15] = (byte) (width >> 8 & 0x3F);
        frame[16] = (byte) height;
        frame[17] = (byte) (height >> 8 & 0x3F);
        System.arraycopy(first, 0, frame, 18, first.length);
        System.arraycopy(rest, 0, frame, 18 + first.length, rest.length);
        output.write(frame, 0, frame.length);
    }
}
