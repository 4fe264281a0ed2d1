package com.aspose.python.pdf.internal.imaging.internal.predictor;

import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;

/**
 * Predicts one macroblock into the frame: intra prediction from the pixels above and to the left
 * through Layout's predictors (RFC 6386, section 12), with the residual of each 4x4 block added as
 * it goes for per-block modes, or motion-compensated prediction from a reference frame through
 * TextStyle's filters (section 18). With the loop
 * filter on, the row above is taken from the unfiltered copies in aboveModes (16 luma, 8 U and 8 V
 * bytes per column, entry column + 1).
 */
public class Vp8Reconstructor {
    // Workspace layouts: one row above and one column to the left of the block. The luma row above
    // runs 4 pixels further for the blocks on the right.
    private static final int Y_STRIDE = 21;
    private static final int UV_STRIDE = 9;

    private final int mbCols;
    private final int mbRows;
    private final boolean filterEnabled;
    private final FrameData[] refFrames;
    private final Vp8Residual segmentation;
    private final int profile;
    private final byte[][] aboveModes;
    private final Layout layout = new Layout();
    private final Vp8Macroblocks mbInfo;

    private final TextStyle style;
    private final ByteArrayBuffer[] chromaBuffers;
    private final byte[] yWork = new byte[Y_STRIDE * 17];
    private final ByteArrayBuffer yBuffer = new ByteArrayBuffer(yWork);
    private final byte[] uWork = new byte[UV_STRIDE * 9];
    private final byte[] vWork = new byte[UV_STRIDE * 9];

    public Vp8Reconstructor(int mbCols, int mbRows, boolean filterEnabled, FrameData[] refFrames,
            Vp8Residual segmentation, int profile, byte[][] aboveModes, TextStyle style,
            Vp8Macroblocks mbInfo) {
        this.mbCols = mbCols;
        this.mbRows = mbRows;
        this.filterEnabled = filterEnabled;
        this.refFrames = refFrames;
        this.segmentation = segmentation;
        this.profile = profile;
        this.aboveModes = aboveModes;
        this.mbInfo = mbInfo;
        this.style = style;
        this.chromaBuffers = new ByteArrayBuffer[]{new ByteArrayBuffer(uWork), new ByteArrayBuffer(vWork)};
    }

    /**
     * Fills a workspace's row above (with its corner) and its left column for the block of size
     * pixels at offset of a plane. source is the offset of this plane's bytes in an aboveModes entry.
     */
    private void loadEdges(byte[] ws, int wsStride, int size, int extra, byte[] plane, int stride, int offset,
            int column, int row, boolean fromSaved, int source) {
        if (row == 0) {
            java.util.Arrays.fill(ws, 0, 1 + size + extra, (byte) 127);
        } else if (fromSaved) {
            System.arraycopy(aboveModes[column + 1], source, ws, 1, size);
            ws[0] = column > 0 ? aboveModes[column][source + size - 1] : (byte) 129;
            for (int i = 0; i < extra; i++) {
                ws[1 + size + i] = column < mbCols - 1 ? aboveModes[column + 2][source + i] : ws[size];
            }
        } else {
            System.arraycopy(plane, offset - stride, ws, 1, size);
            ws[0] = column > 0 ? plane[offset - stride - 1] : (byte) 129;
            for (int i = 0; i < extra; i++) {
                ws[1 + size + i] = column < mbCols - 1 ? plane[offset - stride + size + i] : ws[size];
            }
        }

        for (int r = 0; r < size; r++) {
            ws[(r + 1) * wsStride] = column > 0 ? plane[offset + r * stride - 1] : (byte) 129;
        }
    }

    /**
     * The predictor of a whole-block mode (0 DC, 1 H, 2 V, 3 TM): DC uses only the edges inside the
     * frame (4 left only, 5 top only, 6 neither); the others read the 127/129 border the workspace
     * holds outside the frame.
     */
    public static int edgeMode(int mode, int column, int row) {
        if (mode != 0) {
            return mode;
        }

        return row > 0 ? column > 0 ? 0 : 5 : column > 0 ? 4 : 6;
    }

    private static void store(byte[] ws, int wsStride, int size, byte[] plane, int stride, int offset) {
        for (int r = 0; r < size; r++) {
            System.arraycopy(ws, (r + 1) * wsStride + 1, plane, offset + r * stride, size);
        }
    }

    public void predictIntra(FrameData frame, int[] offsets, ArrayLike<Vp8Macroblock> list, int index, int column,
            int row) {
        Vp8Macroblock mb = list.get(index);
        byte[][] planes = {frame.getPlanes()[0].<byte[]>getArray(), frame.getPlanes()[1].<byte[]>getArray(),
                frame.getPlanes()[2].<byte[]>getArray()};
        int[] strides = frame.getStrides();
        boolean savedLuma = filterEnabled;
        boolean savedChroma = filterEnabled && !segmentation.isSimpleFilter();

        loadEdges(yWork, Y_STRIDE, 16, 4, planes[0], strides[0], offsets[0], column, row, savedLuma, 0);
        if (mb.getMode() == 4) {
            // The blocks of the right column take the macroblock's pixels above and to the right.
            for (int r = 4; r < 16; r += 4) {
                System.arraycopy(yWork, 17, yWork, r * Y_STRIDE + 17, 4);
            }

            for (int n = 0; n < 16; n++) {
                int r = n >> 2;
                int c = n & 3;
                int at = (4 * r + 1) * Y_STRIDE + 4 * c + 1;
                layout.getPredictors4x4()[mb.getSubModes()[n]].predict(yBuffer, at, yBuffer, at - Y_STRIDE + 4, Y_STRIDE);
                int count = mbInfo.getNonZero()[r][c] & 0xFF;
                if (count > 1) {
                    TextStyle.inverseDct4x4Add(yBuffer, at, mbInfo.getCoeffs()[r][c], Y_STRIDE);
                } else if (count == 1) {
                    TextStyle.inverseDcAdd(yBuffer, at, mbInfo.getCoeffs()[r][c], Y_STRIDE);
                }
            }
        } else {
            layout.getPredictors16x16()[edgeMode(mb.getMode(), column, row)].predict(yBuffer, Y_STRIDE + 1, Y_STRIDE);
        }

        store(yWork, Y_STRIDE, 16, planes[0], strides[0], offsets[0]);

        byte[][] chroma = {uWork, vWork};
        for (int p = 0; p < 2; p++) {
            loadEdges(chroma[p], UV_STRIDE, 8, 0, planes[1 + p], strides[1 + p], offsets[1 + p], column, row,
                    savedChroma, 16 + 8 * p);
            layout.getPredictors8x8()[edgeMode(mb.getUvMode(), column, row)].predict(chromaBuffers[p], UV_STRIDE + 1,
                    UV_STRIDE);
            store(chroma[p], UV_STRIDE, 8, planes[1 + p], strides[1 + p], offsets[1 + p]);
        }
    }

    /**
     * Predicts from the macroblock's reference frame: one vector for the whole macroblock, or one
     * per 4x4 block when it is split. Luma vectors are in quarter pixels; each chroma vector is the
     * (rounded) average of the four luma vectors it covers, in eighth pixels. Profile 3 moves chroma
     * by whole pixels only; profiles 1 to 3 use bilinear instead of six-tap filters.
     */
    public void predictInter(FrameData frame, int[] offsets, ArrayLike<Vp8Macroblock> list, int index, int column,
            int row) {
        Vp8Macroblock mb = list.get(index);
        FrameData ref = refFrames[mb.getRefFrame() & 0xFF];
        int[] strides = frame.getStrides();
        MotionVector[] mvs = new MotionVector[16];
        for (int n = 0; n < 16; n++) {
            mvs[n] = mb.getMode() == 7 ? mb.getSubMvs()[
                    com.aspose.python.pdf.internal.imaging.internal.vp8base.ClipTable.splitMvPartitions[mb.getPartitioning()][n]]
                    : mb.getMv();
        }

        byte[] src = ref.getPlanes()[0].getArray();
        int lumaHeight = ref.getPlanes()[0].getLength() / strides[0];
        for (int n = 0; n < 16; n++) {
            int bx = column * 16 + (n & 3) * 4;
            int by = row * 16 + (n >> 2) * 4;
            predictBlockFiltered(src, strides[0], lumaHeight, frame.getPlanes()[0],
                    offsets[0] + (n >> 2) * 4 * strides[0] + (n & 3) * 4, strides[0], bx, by, mvs[n].x, mvs[n].y, 4, 2);
        }

        int chromaHeight = ref.getPlanes()[1].getLength() / strides[1];
        for (int k = 0; k < 4; k++) {
            int r = (k >> 1) * 2;
            int c = (k & 1) * 2;
            int sx = 0;
            int sy = 0;
            for (int i = 0; i < 4; i++) {
                MotionVector v = mvs[(r + (i >> 1)) * 4 + c + (i & 1)];
                sx += v.x;
                sy += v.y;
            }

            int mx = averageOfFour(sx);
            int my = averageOfFour(sy);
            if (profile == 3) {
                mx &= ~7;
                my &= ~7;
            }

            for (int p = 1; p < 3; p++) {
                predictBlockFiltered(ref.getPlanes()[p].<byte[]>getArray(), strides[p], chromaHeight,
                        frame.getPlanes()[p], offsets[p] + (k >> 1) * 4 * strides[p] + (k & 1) * 4, strides[p],
                        column * 8 + (k & 1) * 4, row * 8 + (k >> 1) * 4, mx, my, 4, 1);
            }
        }
    }

    // The average of four quarter-pixel luma vectors, rounded away from 0: in chroma, where a pixel
    // is two luma pixels, the same number counts eighth pixels.
    private static int averageOfFour(int sum) {
        return (sum + (sum < 0 ? -2 : 2)) / 4;
    }

    private static int pixel(byte[] src, int stride, int height, int x, int y) {
        x = x < 0 ? 0 : x >= stride ? stride - 1 : x;
        y = y < 0 ? 0 : y >= height ? height - 1 : y;
        return src[y * stride + x] & 0xFF;
    }

    // Which filter of a table serves an eighth position: 0 whole pixel, 1 four taps (odd
    // positions, whose outer taps are 0), 2 six taps.
    private static final int[] FILTER_KIND = {0, 1, 2, 1, 2, 1, 2, 1};

    /**
     * Predicts a size x size block at (x, y) moved by the vector, through TextStyle's filters; unit
     * is 2 for quarter-pixel luma vectors (two eighths each) and 1 for eighth-pixel chroma vectors.
     * The source area the filters read (two pixels before the block, three after) is copied first,
     * repeating the reference's edge.
     */
    private void predictBlockFiltered(byte[] src, int stride, int height, PixelBuffer dst, int offset, int dstStride, int x,
            int y, int mvx, int mvy, int size, int unit) {
        int fx = mvx * unit & 7;
        int fy = mvy * unit & 7;
        int px = x + (mvx * unit >> 3);
        int py = y + (mvy * unit >> 3);
        int span = size + 5;
        byte[] area = new byte[span * span];
        for (int r = 0; r < span; r++) {
            for (int c = 0; c < span; c++) {
                area[r * span + c] = (byte) pixel(src, stride, height, px + c - 2, py + r - 2);
            }
        }

        TextStyle.BlockFilter[][][] table = profile == 0 ? style.getSixTapFilters() : style.getBilinearFilters();
        int sizeIndex = size == 16 ? 0 : size == 8 ? 1 : 2;
        table[sizeIndex][FILTER_KIND[fy]][FILTER_KIND[fx]].apply(dst, offset, dstStride, new ByteArrayBuffer(area),
                2 * span + 2, span, size, fx, fy);
    }

    public int getMbRows() {
        return mbRows;
    }
}
