/*
 * Holds the loop filter header and the static routines that rebuild luma DC coefficients from the
 * Y2 block and smooth one reconstructed macroblock in place. filterSimple and filterNormal turn
 * LoopFilterParams into limits and then walk the macroblock's edges in a fixed order: left, inner
 * vertical, top, inner horizontal. For each position along an edge, samples reads eight pixels
 * across it as signed values. edgeOk, filterYes and highVariance decide whether and how to filter,
 * and commonAdjust or the wider taps write the pixels back.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor;

import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;

/**
 * The frame's loop filter header (filter type, level and sharpness), the inverse Walsh-Hadamard
 * transform of the Y2 block, and the loop filters that smooth the macroblock and sub-block edges
 * of a reconstructed frame (RFC 6386, sections 14.3 and 15).
 */
public class Vp8Residual {
    private boolean simpleFilter;
    private byte filterLevel;
    private byte sharpness;

    public boolean isSimpleFilter() {
        return simpleFilter;
    }

    public void setSimpleFilter(boolean value) {
        simpleFilter = value;
    }

    public byte getFilterLevel() {
        return filterLevel;
    }

    public void setFilterLevel(byte value) {
        filterLevel = value;
    }

    public byte getSharpness() {
        return sharpness;
    }

    public void setSharpness(byte value) {
        sharpness = value;
    }

    /**
     * Spreads the Y2 block over the DC coefficients of the 16 luma blocks and clears it.
     */
    public static void inverseWalshHadamard(short[][][] coeffs, short[] y2) {
        // First pass down each column i: it combines rows 0 to 3 (entries i, 4+i, 8+i, 12+i) into
        // butterfly sums held in tmp.
        int[] tmp = new int[16];
        for (int i = 0; i < 4; i++) {
            int a = y2[i] + y2[12 + i];
            int b = y2[4 + i] + y2[8 + i];
            int c = y2[4 + i] - y2[8 + i];
            int d = y2[i] - y2[12 + i];
            tmp[i] = a + b;
            tmp[4 + i] = c + d;
            tmp[8 + i] = a - b;
            tmp[12 + i] = d - c;
        }

        // Second pass along each row of tmp; the rounded (+3 >> 3) results become the DC entry [0]
        // of luma block coeffs[row][col].
        for (int row = 0; row < 4; row++) {
            int a = tmp[row * 4] + tmp[row * 4 + 3];
            int b = tmp[row * 4 + 1] + tmp[row * 4 + 2];
            int c = tmp[row * 4 + 1] - tmp[row * 4 + 2];
            int d = tmp[row * 4] - tmp[row * 4 + 3];
            coeffs[row][0][0] = (short) (a + b + 3 >> 3);
            coeffs[row][1][0] = (short) (c + d + 3 >> 3);
            coeffs[row][2][0] = (short) (a - b + 3 >> 3);
            coeffs[row][3][0] = (short) (d - c + 3 >> 3);
        }

        // All 16 entries are consumed, so the whole block is zeroed; the DC-only variant below
        // clears just y2[0].
        java.util.Arrays.fill(y2, (short) 0);
    }

    /**
     * The transform of a Y2 block that has only its DC coefficient: every luma block gets the same DC.
     */
    public static void inverseWalshHadamardDc(short[][][] coeffs, short[] y2) {
        // Matches the full transform when only y2[0] is non-zero: y2[0] = 80 gives 80 in every tmp
        // entry, then (80 + 3) >> 3 = 10 for all 16 blocks.
        short dc = (short) (y2[0] + 3 >> 3);
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                coeffs[row][col][0] = dc;
            }
        }

        y2[0] = 0;
    }

    private static int clamp128(int value) {
        return value < -128 ? -128 : value > 127 ? 127 : value;
    }

    /**
     * Maps the signed filter domain back to an unsigned pixel, so -5 becomes 123; out-of-range
     * values saturate first.
     */
    private static byte toPixel(int value) {
        return (byte) (clamp128(value) + 128);
    }

    /**
     * Reads the four pixels on each side of an edge at p (q0 there, p0 one step back).
     */
    private static int[] samples(byte[] d, int p, int step) {
        // s[0..3] are p3, p2, p1, p0 before the edge and s[4..7] are q0 to q3 after it, each
        // shifted by -128. Four pixels must exist on each side, which is why the callers skip the
        // frame's left and top borders.
        int[] s = new int[8];
        for (int i = 0; i < 8; i++) {
            s[i] = (d[p + (i - 4) * step] & 0xFF) - 128;
        }

        return s;
    }

    private static int commonAdjust(boolean outerTaps, byte[] d, int p, int step, int[] s) {
        int p1 = s[2];
        int p0 = s[3];
        int q0 = s[4];
        int q1 = s[5];
        // Example: p1 = q1 and q0 - p0 = 10 gives a = 30, b = 33 >> 3 = 4 and a = 34 >> 3 = 4, so
        // q0 drops by 4 and p0 rises by 4. The +4 value is returned for subBlockEdge.
        int a = clamp128((outerTaps ? clamp128(p1 - q1) : 0) + 3 * (q0 - p0));
        int b = clamp128(a + 3) >> 3;
        a = clamp128(a + 4) >> 3;
        d[p] = toPixel(q0 - a);
        d[p - step] = toPixel(p0 + b);
        return a;
    }

    private static boolean edgeOk(int[] s, int edgeLimit) {
        // Passes when |p0 - q0| * 2 + |p1 - q1| / 2 stays within the limit; larger steps are taken
        // as real image edges and left alone.
        return Math.abs(s[3] - s[4]) * 2 + (Math.abs(s[2] - s[5]) >> 1) <= edgeLimit;
    }

    private static boolean filterYes(int[] s, int interior, int edgeLimit) {
        // Adds the interior limit to each neighbouring pair on both sides of the edge.
        return edgeOk(s, edgeLimit) && Math.abs(s[0] - s[1]) <= interior && Math.abs(s[1] - s[2]) <= interior
                && Math.abs(s[2] - s[3]) <= interior && Math.abs(s[7] - s[6]) <= interior
                && Math.abs(s[6] - s[5]) <= interior && Math.abs(s[5] - s[4]) <= interior;
    }

    private static boolean highVariance(int[] s, int threshold) {
        return Math.abs(s[2] - s[3]) > threshold || Math.abs(s[5] - s[4]) > threshold;
    }

    /**
     * Filters count positions of one edge: p is the first pixel after the edge, step crosses the
     * edge and along moves along it.
     */
    private static void simpleEdge(byte[] d, int p, int step, int along, int count, int edgeLimit) {
        for (int i = 0; i < count; i++, p += along) {
            int[] s = samples(d, p, step);
            if (edgeOk(s, edgeLimit)) {
                commonAdjust(true, d, p, step, s);
            }
        }
    }

    private static void macroblockEdge(byte[] d, int p, int step, int along, int count, int edgeLimit, int interior,
            int hevThreshold) {
        for (int i = 0; i < count; i++, p += along) {
            int[] s = samples(d, p, step);
            if (!filterYes(s, interior, edgeLimit)) {
                continue;
            }

            // At high variance only p0 and q0 move. Otherwise three pixels on each side move by w
            // weighted 27, 18 and 9 over 128. For w = 10 that is (270 + 63) >> 7 = 2, then 1 and
            // 1.
            if (highVariance(s, hevThreshold)) {
                commonAdjust(true, d, p, step, s);
            } else {
                int w = clamp128(clamp128(s[2] - s[5]) + 3 * (s[4] - s[3]));
                int a = clamp128(27 * w + 63 >> 7);
                d[p] = toPixel(s[4] - a);
                d[p - step] = toPixel(s[3] + a);
                a = clamp128(18 * w + 63 >> 7);
                d[p + step] = toPixel(s[5] - a);
                d[p - 2 * step] = toPixel(s[2] + a);
                a = clamp128(9 * w + 63 >> 7);
                d[p + 2 * step] = toPixel(s[6] - a);
                d[p - 3 * step] = toPixel(s[1] + a);
            }
        }
    }

    private static void subBlockEdge(byte[] d, int p, int step, int along, int count, int edgeLimit, int interior,
            int hevThreshold) {
        for (int i = 0; i < count; i++, p += along) {
            int[] s = samples(d, p, step);
            if (!filterYes(s, interior, edgeLimit)) {
                continue;
            }

            // Without high variance the outer taps are left out of the adjustment, and p1 and q1
            // then move by half the returned value, rounded up: 4 gives (4 + 1) >> 1 = 2.
            boolean hev = highVariance(s, hevThreshold);
            int a = commonAdjust(hev, d, p, step, s) + 1 >> 1;
            if (!hev) {
                d[p + step] = toPixel(s[5] - a);
                d[p - 2 * step] = toPixel(s[2] + a);
            }
        }
    }

    /**
     * The simple filter: luma only, the left and top macroblock edges inside the frame and, when
     * params say so, the inner edges.
     */
    public static void filterSimple(FrameData frame, int offset, LoopFilterParams params, int column, int row) {
        int level = params.getFilterLevel() & 0xFF;
        // Level 0 turns filtering off for this macroblock.
        if (level == 0) {
            return;
        }

        byte[] y = frame.getPlanes()[0].getArray();
        int stride = frame.getStrides()[0];
        int interior = params.getInnerLimit() & 0xFF;
        // Example: level 10 and inner limit 3 give a macroblock-edge limit of 27 and a sub-block
        // limit of 23.
        int mbLimit = (level + 2) * 2 + interior;
        int subLimit = level * 2 + interior;
        // The left macroblock edge is filtered only when a macroblock lies to its left; the
        // frame's first column has none.
        if (column > 0) {
            simpleEdge(y, offset, 1, stride, 16, mbLimit);
        }

        // Inner vertical edges at x = 4, 8 and 12, along all 16 rows.
        if (params.getInnerEdge() != 0) {
            for (int x = 4; x < 16; x += 4) {
                simpleEdge(y, offset + x, 1, stride, 16, subLimit);
            }
        }

        // Runs after the vertical edges, so the horizontal pass reads pixels those edges have
        // already changed.
        if (row > 0) {
            simpleEdge(y, offset, stride, 1, 16, mbLimit);
        }

        if (params.getInnerEdge() != 0) {
            for (int r = 4; r < 16; r += 4) {
                simpleEdge(y, offset + r * stride, stride, 1, 16, subLimit);
            }
        }
    }

    /**
     * The normal filter on all three planes; the high edge variance threshold depends on the
     * level and on whether the frame is a key frame.
     */
    public static void filterNormal(FrameData frame, int[] offsets, LoopFilterParams params, int column, int row,
            boolean keyFrame) {
        int level = params.getFilterLevel() & 0xFF;
        if (level == 0) {
            return;
        }

        int interior = params.getInnerLimit() & 0xFF;
        int mbLimit = (level + 2) * 2 + interior;
        int subLimit = level * 2 + interior;
        int hev;
        if (keyFrame) {
            // Example: level 20 gives threshold 1 on a key frame and 2 otherwise.
            hev = level >= 40 ? 2 : level >= 15 ? 1 : 0;
        } else {
            hev = level >= 40 ? 3 : level >= 20 ? 2 : level >= 15 ? 1 : 0;
        }

        boolean inner = params.getInnerEdge() != 0;
        // Chroma planes are 8x8, so their only inner edge lies at 4 in each direction. The same
        // limits and order as luma apply.
        for (int plane = 0; plane < 3; plane++) {
            byte[] d = frame.getPlanes()[plane].getArray();
            int stride = frame.getStrides()[plane];
            int size = plane == 0 ? 16 : 8;
            int offset = offsets[plane];
            if (column > 0) {
                macroblockEdge(d, offset, 1, stride, size, mbLimit, interior, hev);
            }

            if (inner) {
                for (int x = 4; x < size; x += 4) {
                    subBlockEdge(d, offset + x, 1, stride, size, subLimit, interior, hev);
                }
            }

            if (row > 0) {
                macroblockEdge(d, offset, stride, 1, size, mbLimit, interior, hev);
            }

            if (inner) {
                for (int r = 4; r < size; r += 4) {
                    subBlockEdge(d, offset + r * stride, stride, 1, size, subLimit, interior, hev);
                }
            }
        }
    }
}
