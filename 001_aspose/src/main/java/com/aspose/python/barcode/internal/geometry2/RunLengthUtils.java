/*
 * Cuts parts of a row-major ByteBitmap (pixel at x + y * width) into new bitmaps, and turns byte
 * sequences into runs of equal values. The extract methods build a band 2 * width + 1 rows tall
 * around a diagonal, row or column, and samplePoints reads chosen points; source positions outside
 * the image get the fill byte. Run lists from runLengths can be smoothed, copied, mirrored, drawn
 * back into a one-row bitmap, or scored by matchPattern, whose Candidate results findMatchIndex
 * compares by endpoint distance.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for extracting pixel windows from byte bitmaps and for working
 * with runs of equal pixel values. Non-zero runs are stored with value -1.
 */
public class RunLengthUtils {
    /**
     * One span of equal pixels in a line; runLengths stores 0 for zero pixels and -1 for any
     * non-zero pixel.
     */
    public static class Run {
        // Current color
        public byte value;

        // Total length of the run.
        public int length;

        // Start position of the run.
        public int start;

        public Run(byte value, int length, int start) {
            this.value = value;
            this.length = length;
            this.start = start;
        }

        public Run(Run run) {
            this.value = run.value;
            this.length = run.length;
            this.start = run.start;
        }
    }

    /**
     * Output column i follows the down-right diagonal from (xi, yi), so there are min(a.width -
     * xi, a.height - yi) columns; row j shifts x by j - width, making row width the diagonal
     * itself. With width 1 and (xi, yi) = (5, 2), column 0 holds x 4, 5, 6 at y 2. Shifted pixels
     * past an x edge become fill.
     */
    public static ByteBitmap extractRightWindow(ByteBitmap a, int xi, int yi, int width, byte fill) {
        if (xi < 0 || a.width <= xi)
            throw new ArgumentException("Incorrect X coord");
        if (yi < 0 || a.height <= yi)
            throw new ArgumentException("Incorrect Y coord");
        ByteBitmap res = new ByteBitmap(MathHelper.min(a.width - xi, a.height - yi), 2 * width + 1);
        int i, j, xx, yy;
        int ri = res.width, ai = a.width;
        byte[] rdata = res.data;
        byte[] adata = a.data;

        for (j = 0; j < res.height; j++)
            for (i = 0; i < res.width; i++) {
                yy = yi + i;
                xx = xi + i - width + j;
                if (xx < 0 || a.width <= xx || yy < 0 || a.height <= yy)
                    rdata[i + j * ri] = fill;
                else
                    rdata[i + j * ri] = adata[xx + yy * ai];
            }
        return res;
    }

    /**
     * Same layout as extractRightWindow, but the diagonal runs down-left (x = xi - i), giving
     * min(xi + 1, a.height - yi) columns before x 0 or the bottom row is passed.
     */
    public static ByteBitmap extractLeftWindow(ByteBitmap a, int xi, int yi, int width, byte fill) {
        if (xi < 0 || a.width <= xi)
            throw new ArgumentException("Incorrect X coord");
        if (yi < 0 || a.height <= yi)
            throw new ArgumentException("Incorrect Y coord");
        ByteBitmap res = new ByteBitmap(MathHelper.min(xi + 1, a.height - yi), 2 * width + 1);
        int i, j, xx, yy;
        int ri = res.width, ai = a.width;
        byte[] rdata = res.data;
        byte[] adata = a.data;

        for (j = 0; j < res.height; j++)
            for (i = 0; i < res.width; i++) {
                yy = yi + i;
                xx = xi - i - width + j;
                if (xx < 0 || a.width <= xx || yy < 0 || a.height <= yy)
                    rdata[i + j * ri] = fill;
                else
                    rdata[i + j * ri] = adata[xx + yy * ai];
            }
        return res;
    }

    /**
     * One output byte per point, in list order; a point outside the image yields fill instead of
     * an error.
     */
    public static ByteBitmap samplePoints(ByteBitmap a, List<IntPoint> pts, byte fill) {
        ByteBitmap res = new ByteBitmap(pts.size(), 1);
        int xi, yi;
        byte[] adata = a.data;
        byte[] rdata = res.data;

        for (int i = 0; i < pts.size(); i++) {
            xi = pts.get(i).getX();
            yi = pts.get(i).getY();
            if (xi < 0 || yi < 0 || a.width <= xi || a.height <= yi)
                rdata[i] = fill;
            else
                rdata[i] = adata[xi + yi * a.width];
        }
        return res;
    }

    public static ByteBitmap extractRowBand(ByteBitmap a, int y, int width, byte fill) {
        return extractRowRange(a, y, 0, a.width - 1, width, fill);
    }

    /**
     * Only y is checked; x0 and x1 are clamped into the image and x1 is raised to x0 if reversed,
     * so at least one column is produced. Output row width + j copies source row y + j, and rows
     * above or below the image are all fill.
     */
    public static ByteBitmap extractRowRange(ByteBitmap a, int y, int x0, int x1, int width, byte fill) {
        if (y < 0 || a.height <= y)
            throw new ArgumentException("Incorrect Y coord");

        if (x0 < 0)
            x0 = 0;
        if (a.width <= x1)
            x1 = a.width - 1;
        if (x1 < x0)
            x1 = x0;

        int i, j, xx, yy;
        ByteBitmap res = new ByteBitmap(x1 - x0 + 1, 2 * width + 1);
        byte[] adata = a.data;
        byte[] rdata = res.data;
        for (j = -width; j <= width; j++) {
            xx = j + y;
            if (0 <= xx && xx < a.height) {
                xx = xx * a.width;
                yy = (width + j) * res.width;
                for (i = x0; i <= x1; i++)
                    rdata[yy + i - x0] = adata[xx + i];
            } else {
                yy = (width + j) * res.width;
                for (i = x0; i <= x1; i++)
                    rdata[yy + i - x0] = fill;
            }
        }
        return res;
    }

    public static ByteBitmap extractColumnBand(ByteBitmap a, int x, int width, byte fill) {
        return extractColumnRange(a, x, 0, a.height - 1, width, fill);
    }

    /**
     * Transposed form of extractRowRange: after the same clamping, output column i is source row
     * y0 + i and output row j is source column x + j - width, filled where that column is outside
     * the image.
     */
    public static ByteBitmap extractColumnRange(ByteBitmap a, int x, int y0, int y1, int width, byte fill) {
        if (x < 0 || a.width <= x)
            throw new ArgumentException("Incorrect X coord");

        if (y0 < 0)
            y0 = 0;
        if (a.height <= y1)
            y1 = a.height - 1;
        if (y1 < y0)
            y1 = y0;

        int i, j, yy;
        ByteBitmap res = new ByteBitmap(y1 - y0 + 1, 2 * width + 1);
        int ri = res.width, ai = a.width;
        byte[] adata = a.data;
        byte[] rdata = res.data;

        for (j = 0; j < res.height; j++)
            for (i = 0; i < res.width; i++) {
                yy = x + j - width;
                if (yy < 0 || a.width <= yy)
                    rdata[i + j * ri] = fill;
                else
                    rdata[i + j * ri] = adata[yy + (i + y0) * ai];
            }
        return res;
    }

    /**
     * Splits data into contiguous runs covering every index, closing a run whenever the unsigned
     * byte changes. {0, 0, 5, 5, 0} gives (0, length 2, start 0), (-1, 2, 2), (0, 1, 4); adjacent
     * different non-zero bytes still make separate -1 runs. The final run is added after the loop.
     */
    public static List<Run> runLengths(byte[] data) {
        if (data == null) return new ArrayList<>();
        if (data.length <= 0) return new ArrayList<>();

        List<Run> r = new ArrayList<>();
        byte tmp_color = data[0];
        int tmp = 0;

        for (int i = 1; i < data.length; i++) {
            if ((tmp_color & 0xFF) != (data[i] & 0xFF)) {
                if ((tmp_color & 0xFF) == 0)
                    r.add(new Run((byte) 0, i - tmp, tmp));
                else
                    r.add(new Run((byte) -1, i - tmp, tmp));
                tmp_color = data[i];
                tmp = i;
            }
        }

        if ((tmp_color & 0xFF) == 0)
            r.add(new Run((byte) 0, data.length - tmp, tmp));
        else
            r.add(new Run((byte) -1, data.length - tmp, tmp));
        return r;
    }

    /**
     * A y at or past the last row is clamped to the last row.
     */
    public static byte[] readRow(ByteBitmap a, int y) {
        byte[] res = new byte[a.width];
        if (a.height <= y)
            y = a.height - 1;
        byte[] adata = a.data;
        int ai = a.width;
        for (int i = 0; i < res.length; i++)
            res[i] = adata[y * ai + i];
        return res;
    }

    /**
     * Each interior run (not first or last) with this value and length at most cutoff is absorbed,
     * together with the run after it, into the last output run, which keeps its start. With value
     * -1, cutoff 2 and runs 0:5, -1:1, 0:4, -1:6 the result is 0:10, -1:6. The list must be
     * non-empty, and merged lengths are added to Run objects taken from the input.
     */
    public static List<Run> mergeShortRuns(List<Run> a, byte value, int cutoff) {
        List<Run> res = new ArrayList<>(a.size());
        res.add(a.get(0));
        int j = 1, k;
        Run tmp;

        while (j < a.size() - 1) {
            tmp = a.get(j);
            if ((tmp.value & 0xFF) == (value & 0xFF) && tmp.length <= cutoff) {
                k = res.size() - 1;
                res.get(k).length += tmp.length;
                res.get(k).length += a.get(j + 1).length;
                j += 2;
            } else {
                j++;
                res.add(tmp);
            }
        }
        // The loop stops before the last run; it is appended only when its value differs from the
        // last output run, which skips it if it was already absorbed.
        if ((res.get(res.size() - 1).value & 0xFF) != (a.get(a.size() - 1).value & 0xFF))
            res.add(a.get(a.size() - 1));
        return res;
    }

    /**
     * Short non-zero (-1) runs are merged before short zero runs; without makeCopy the caller's
     * Run objects can have their lengths changed.
     */
    public static List<Run> smoothRuns(List<Run> a, int cutoffLength, boolean makeCopy) {
        List<Run> tmp = a;
        if (makeCopy)
            tmp = copyRuns(tmp);
        tmp = mergeShortRuns(tmp, (byte) -1, cutoffLength);
        tmp = mergeShortRuns(tmp, (byte) 0, cutoffLength);
        return tmp;
    }

    static class Candidate {
        public float score = 1;
        public byte value = 0;
        public int start, end;

        public Candidate() {
        }

        public Candidate(Candidate c) {
            this.score = c.score;
            this.value = c.value;
            this.start = c.start;
            this.end = c.end;
        }
    }

    /**
     * Returns the first candidate whose start and end both lie within maxDx of r's, or -1.
     */
    public static int findMatchIndex(
            List<Candidate> rm, Candidate r, int maxDx) {
        Candidate tmp;
        int i = 0;
        while (i < rm.size()) {
            tmp = rm.get(i);
            if (MathHelper.abs(tmp.end - r.end) <= maxDx &&
                    MathHelper.abs(tmp.start - r.start) <= maxDx) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public static List<Run> copyRuns(List<Run> a) {
        List<Run> res = new ArrayList<>(a.size());
        for (int i = 0; i < a.size(); i++)
            res.add(new Run(a.get(i)));
        return res;
    }

    /**
     * Reverses run order and reflects each run within a line of length len: start 2, length 3 in
     * len 10 moves to start 5, covering 5..7 instead of 2..4.
     */
    public static List<Run> mirrorRuns(List<Run> a, int len) {
        List<Run> res = new ArrayList<>(a.size());
        Run tmp;
        for (int i = 0; i < a.size(); i++) {
            tmp = new Run(a.get(a.size() - 1 - i));
            tmp.start = len - (tmp.start + tmp.length);
            res.add(tmp);
        }
        return res;
    }

    /**
     * The width is the largest start + length over the runs, so every run fits; the list must be
     * non-empty.
     */
    public static ByteBitmap renderRuns(List<Run> runs, byte defaultValue) {
        int n = runs.get(0).start + runs.get(0).length;
        int tmp;
        for (int i = 1; i < runs.size(); i++) {
            tmp = runs.get(i).start + runs.get(i).length;
            if (n < tmp)
                n = tmp;
        }
        return renderRunsToWidth(runs, n, defaultValue);
    }

    /**
     * Runs are written in list order, later ones overwriting overlaps; each must lie within
     * 0..w-1, and uncovered pixels keep the value the bitmap was created with from defaultValue.
     */
    public static ByteBitmap renderRunsToWidth(
            List<Run> runs, int w, byte defaultValue) {
        ByteBitmap r = new ByteBitmap((w), 1, defaultValue);
        byte[] rdata = r.data;
        Run run;

        int i, j, start;
        byte value;
        for (i = 0; i < runs.size(); i++) {
            run = runs.get(i);
            start = run.start;
            value = run.value;
            for (j = 0; j < run.length; j++)
                rdata[start + j] = value;
        }
        return r;
    }

    /**
     * Returns null if fewer than offset + pattern.length runs exist, any single deviation exceeds
     * maxStep, or the score is below maxScore; pattern bytes are read unsigned as target lengths.
     */
    public static Candidate matchPattern(List<Run> runs, int offset,
                                         byte[] pattern, float width, float maxStep, float maxScore) {
        if (runs.size() < offset + pattern.length)
            return null;
        Candidate r = null;

        int i;
        int l = 0;
        for (i = 0; i < pattern.length; i++)
            l += runs.get(i + offset).length;

        float score = 0;
        // alpha rescales the runs so they total width. Pattern {1, 1, 2}, width 4, run lengths 2,
        // 4, 6: l is 12, scaled lengths 0.67, 1.33, 2, deviations 0.33, 0.33, 0.
        float alpha = width / l;
        float beta = 0;
        float d;
        for (i = 0; i < pattern.length; i++) {
            d = MathHelper.abs((pattern[i] & 0xFF) -
                    runs.get(i + offset).length * alpha);
            beta += d;
            if (maxStep < d)
                return r;
        }
        // Score is (width - total deviation) / width: about (4 - 0.67) / 4 = 0.83 for the example
        // above, and 1 for an exact match.
        score = (width - beta) / width;
        if (score < maxScore)
            return r;
        r = new Candidate();
        r.value = runs.get(offset).value;
        r.score = score;
        r.start = runs.get(offset).start;
        // The end is inclusive: the last pixel of the last matched run.
        r.end = runs.get(offset + pattern.length - 1).start +
                runs.get(offset + pattern.length - 1).length - 1;

        return r;
    }
}
