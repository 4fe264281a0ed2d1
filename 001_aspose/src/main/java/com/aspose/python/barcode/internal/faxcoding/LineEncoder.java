package com.aspose.python.barcode.internal.faxcoding;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

/**
 * Turns the runs a CCITT decoder finds into ARGB pixels. Rows are counted from the first row of
 * the strip being decoded; only the pixels inside the bound output region are written. Each row
 * starts with a white run; the pixel value of white is 0 for WhiteIsZero data and 1 otherwise,
 * so white runs are drawn white or black as the photometric interpretation says.
 */
public class LineEncoder {
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    private final int width;
    private final int whiteRunArgb;
    private final int blackRunArgb;

    private int[] output;
    private final PixelContext region = new PixelContext();
    private int row;
    private int position;
    private int color;
    private int runStart;
    private int[] runs;
    private int runCount;

    public LineEncoder(PixelContext region, int width, int startRow, boolean whiteIsZero) {
        region.copyTo(this.region);
        this.width = width;
        this.row = startRow;
        this.whiteRunArgb = whiteIsZero ? WHITE : BLACK;
        this.blackRunArgb = whiteIsZero ? BLACK : WHITE;
        this.runs = new int[Math.max(width, 1) * 2 + 4];
    }

    /** Binds the output pixels of a region, one int per pixel row by row. */
    public void encodeRuns(int[] pixels, PixelContext region) {
        this.output = pixels;
        region.copyTo(this.region);
    }

    /** The row being decoded. */
    public int getIndex() {
        return row;
    }

    /** The color of the run being decoded: 0 white, 1 black. */
    public int getColor() {
        return color;
    }

    public boolean isRunStart() {
        return position == 0 && runCount == 0;
    }

    public boolean isAtEnd() {
        return position >= width;
    }

    /** Whether rows of the bound region are still to be decoded. */
    public boolean hasMore() {
        int last = region.getBottom() - 1;
        return row < last || (row == last && position < width);
    }

    /** Adds pixels of the current color to the row. */
    public void extend(int count) {
        if (count <= 0) {
            return;
        }
        int end = Math.min(position + count, width);
        paint(position, end, color == 0 ? whiteRunArgb : blackRunArgb);
        position += count;
    }

    /** Ends the current run: the next pixels take the other color. */
    public void commitRun() {
        int end = Math.min(position, width);
        addRunLength(end - runStart);
        runStart = end;
        color ^= 1;
    }

    private void addRunLength(int length) {
        if (runCount + 2 >= runs.length) {
            int[] grown = new int[runs.length * 2];
            System.arraycopy(runs, 0, grown, 0, runCount);
            runs = grown;
        }
        runs[runCount++] = length;
    }

    /**
     * The runs of the finished row, starting with white, followed by the rest of the row and a
     * closing 0, as the reference for the next two-dimensional row.
     */
    public int[] getRunLengths() {
        int[] result = new int[runCount + 2];
        System.arraycopy(runs, 0, result, 0, runCount);
        result[runCount] = Math.max(width - runStart, 0);
        result[runCount + 1] = 0;
        return result;
    }

    /** Moves to the start of the next row. */
    public void nextRun() {
        row++;
        position = 0;
        color = 0;
        runStart = 0;
        runCount = 0;
    }

    /**
     * Fills the rest of the current row and the rows before endRow with the ARGB color, leaving
     * the writer at the end of the last filled row.
     */
    public void addRun(int endRow, int argb) {
        paint(Math.min(position, width), width, argb);
        position = width;
        runStart = width;
        while (row + 1 < endRow) {
            nextRun();
            paint(0, width, argb);
            position = width;
            runStart = width;
        }
    }

    private void paint(int from, int to, int argb) {
        if (output == null || row < region.getTop() || row >= region.getBottom()) {
            return;
        }
        int start = Math.max(from, region.getLeft());
        int end = Math.min(to, region.getRight());
        int offset = (row - region.getTop()) * region.getWidth() - region.getLeft();
        for (int x = start; x < end; x++) {
            output[offset + x] = argb;
        }
    }
}
