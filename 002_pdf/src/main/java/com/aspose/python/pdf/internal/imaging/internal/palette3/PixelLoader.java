package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the ARGB pixels an image loads on to an encoder, in the coordinates of the region being
 * saved (its top-left corner is (0, 0)).
 * <p>
 * With fill set, the encoder gets whole rows of the region, top to bottom: the loaded pixels are
 * gathered into rows, the part of the region outside the image is transparent black (0), and flush
 * hands on the rows not complete yet (all of them when the region lies outside the image). Without
 * fill, every loaded block is handed on as it comes, only moved.
 */
public class PixelLoader extends DisposableBase implements ArgbPixelProcessor {
    private static final int BLOCK_PIXELS = 1 << 20;
    private final Rectangle2 bounds;
    private final ArgbPixelProcessor target;
    private final boolean fill;
    private final Rectangle2 loaded;
    // rows of the region (region coordinates) partly loaded so far, and how many pixels each holds
    private final Map<Integer, int[]> rows = new HashMap<Integer, int[]>();
    private final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
    private int nextRow;

    public PixelLoader(RasterImage image, Rectangle2 bounds, ArgbPixelProcessor target, ColorPalette3 palette) {
        this(image, bounds, target, palette, false);
    }

    /**
     * @param image   The image whose pixels are loaded.
     * @param bounds  The region being saved, in image coordinates.
     * @param target  The encoder.
     * @param palette The image's palette; the pixels pass as ARGB and the encoder maps them.
     * @param fill    Whether the encoder gets whole rows of the region, filled where the image has none.
     */
    public PixelLoader(RasterImage image, Rectangle2 bounds, ArgbPixelProcessor target, ColorPalette3 palette,
                       boolean fill) {
        this.bounds = bounds.Clone();
        this.target = target;
        this.fill = fill;
        this.loaded = Rectangle2.intersect(image.getBounds(), this.bounds);
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 size, Point2 start) {
        verifyNotDisposed();
        int left = region.getX() - bounds.getX();
        int top = region.getY() - bounds.getY();
        if (!fill) {
            Rectangle2 moved = new Rectangle2(left, top, region.getWidth(), region.getHeight());
            target.process(moved, pixels, moved.getLocation(), new Point2(moved.getRight(), moved.getBottom()));
            return;
        }
        int width = bounds.getWidth();
        for (int y = 0; y < region.getHeight(); y++) {
            int row = top + y;
            if (row < nextRow || row >= bounds.getHeight()) {
                continue;
            }
            int[] line = rows.get(row);
            if (line == null) {
                line = new int[width];
                rows.put(row, line);
                counts.put(row, 0);
            }
            int copied = 0;
            for (int x = 0; x < region.getWidth(); x++) {
                int column = left + x;
                if (column >= 0 && column < width) {
                    line[column] = pixels[y * region.getWidth() + x];
                    copied++;
                }
            }
            counts.put(row, counts.get(row) + copied);
        }
        emitCompleteRows();
    }

    /**
     * Hands on every row of the region not handed on yet.
     */
    public void flush() {
        verifyNotDisposed();
        if (fill) {
            emitRows(bounds.getHeight());
        }
    }

    public void close() {
        dispose();
    }

    @Override
    protected void releaseManagedResources() {
        rows.clear();
        counts.clear();
        super.releaseManagedResources();
    }

    private void emitCompleteRows() {
        int end = nextRow;
        while (end < bounds.getHeight() && isComplete(end)) {
            end++;
        }
        emitRows(end);
    }

    /**
     * A row is complete when it holds every pixel the image has for it (none outside the image).
     */
    private boolean isComplete(int row) {
        int imageRow = row + bounds.getY();
        boolean inImage = imageRow >= loaded.getY() && imageRow < loaded.getBottom();
        if (!inImage) {
            return true;
        }
        Integer count = counts.get(row);
        return count != null && count >= loaded.getWidth();
    }

    /**
     * Hands on rows nextRow to end - 1, in blocks of about a million pixels.
     */
    private void emitRows(int end) {
        int width = bounds.getWidth();
        int rowsPerBlock = Math.max(1, BLOCK_PIXELS / Math.max(1, width));
        while (nextRow < end) {
            int last = Math.min(end, nextRow + rowsPerBlock);
            int[] block = new int[(last - nextRow) * width];
            for (int row = nextRow; row < last; row++) {
                int[] line = rows.remove(row);
                counts.remove(row);
                if (line != null) {
                    System.arraycopy(line, 0, block, (row - nextRow) * width, width);
                }
            }
            Rectangle2 region = new Rectangle2(0, nextRow, width, last - nextRow);
            nextRow = last;
            target.process(region, block, region.getLocation(), new Point2(region.getRight(), region.getBottom()));
        }
    }
}
