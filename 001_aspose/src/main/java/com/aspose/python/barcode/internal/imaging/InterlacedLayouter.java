/*
 * Adapts int-pixel layout calls from a source image into a target Layouter by shifting each region
 * by the offset between the image context and the requested location. When buffering is on,
 * regions must arrive top to bottom with one constant width. Any gap above an incoming region is
 * filled with zeroed rows first, and narrower rows are widened to the full bounds width before
 * they are forwarded. currentBottom records how many rows the target has received so far. flush
 * then pads the rest of the bounds, and disposal flushes a SurfaceLayouter target.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.LongMapper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class InterlacedLayouter extends DisposableBase implements Layouter, LongMapper {
    /**
     * Requested location; its width and height set the full row width and the total height that
     * flush pads up to.
     */
    private final IntRect bounds = new IntRect();

    /**
     * Image context origin minus the location origin; it is added to every incoming region.
     */
    private IntPoint offset;
    /**
     * True only when the caller asked for it and the image context differs from the location;
     * otherwise calls pass straight to the target.
     */
    private boolean buffered;

    private Layouter target;

    /**
     * Number of rows already sent to the target, counted from zero; the next region must start at
     * this y.
     */
    private int currentBottom;
    /**
     * Width of the first buffered region, with -1 meaning none has arrived yet; later regions must
     * match it.
     */
    private int expectedWidth;

    /**
     * Passes false, so this form never buffers.
     */
    public InterlacedLayouter(RasterImage2 sourceImage, IntRect bounds, Layouter layouter, Buffer buffer) {
        this(sourceImage, bounds.copy(), layouter, buffer, false);
    }

    public InterlacedLayouter(RasterImage2 sourceImage, IntRect location, Layouter layouter, Buffer buffer, boolean added) {
        this.offset = new IntPoint();
        this.buffered = false;
        this.currentBottom = 0;
        this.expectedWidth = -1;
        // Example: a context at (5,3) and a location at (2,1) give an offset of (3,2), so a region
        // reported at (0,0) is forwarded at (3,2).
        final IntRect imageBounds = sourceImage.getContext().copy();
        final int dx = imageBounds.getX() - location.getX();
        final int dy = imageBounds.getY() - location.getY();
        this.offset = new IntPoint(dx, dy);
        location.copyTo(this.bounds);
        this.buffered = (added && !imageBounds.equals(location.copy()));
        this.initialize(sourceImage, location.copy(), layouter, buffer);
    }

    /**
     * The location is shifted in place before copies of it are made, so the caller's rectangle is
     * modified too.
     */
    @Override
    public final void layout(IntRect location, int[] taskPixels, IntPoint taskSize, IntPoint offset) {
        final int x = location.getX();
        final IntPoint offset2 = this.offset;
        location.setX(x + offset2.getX());
        location.setY(location.getY() + offset2.getY());
        if (this.buffered) {
            this.fillPendingRows(location.copy());
            this.layoutRows(location.copy(), taskPixels, taskSize.copy(), offset.copy());
        }
        else {
            this.target.layout(location.copy(), taskPixels, taskSize.copy(), offset.copy());
        }
    }

    public final void flush() {
        // Only buffered layouters pad; the blank block runs from currentBottom down to the bounds
        // height.
        if (this.buffered && currentBottom < bounds.getHeight()) {
            this.fillBlank(new IntRect(0, this.currentBottom, this.bounds.getWidth(), this.bounds.getHeight() - this.currentBottom).copy());
        }
    }

    @Override
    public final long mapLong(final long n) {
        // Returns 0 when the target is not a LongMapper; otherwise it returns the target's mapping
        // of n.
        long mapped = 0L;
        final LongMapper c = NumberUtil.tryCast(this.target, LongMapper.class);
        if (c != null) {
            mapped += c.mapLong(n);
        }
        return mapped;
    }

    /**
     * A SurfaceLayouter target is flushed and dropped before base disposal; any other target is
     * kept as is.
     */
    @Override
    protected void releaseManagedResources() {
        if (NumberUtil.isInstance(this.target, SurfaceLayouter.class)) {
            ((SurfaceLayouter)this.target).flush();
            this.target = null;
        }
        super.releaseManagedResources();
    }

    private void initialize(final RasterImage2 rasterImage2, final IntRect intRect, final Layouter target, final Buffer buffer) {
        this.target = target;
    }

    /**
     * A width change between regions throws ImageException. If the region starts below
     * currentBottom, zeroed rows cover the gap so that layoutRows sees a contiguous start.
     */
    private void fillPendingRows(final IntRect intRect) {
        if (this.expectedWidth < 0) {
            this.expectedWidth = intRect.getWidth();
        }
        else if (this.expectedWidth != intRect.getWidth()) {
            throw new ImageException("Support only interlaced processing.");
        }
        if (this.currentBottom < intRect.getY()) {
            this.fillBlank(new IntRect(0, this.currentBottom, this.bounds.getWidth(), intRect.getY() - this.currentBottom).copy());
        }
    }

    /**
     * The region must start exactly at currentBottom, which fillPendingRows has already arranged,
     * or ImageException is thrown.
     */
    private void layoutRows(final IntRect intRect, final int[] array, final IntPoint intPoint, final IntPoint intPoint2) {
        if (this.currentBottom != intRect.getY()) {
            throw new ImageException("Incorrect current bottom.");
        }
        if (intRect.getWidth() < this.bounds.getWidth()) {
            // Narrower rows are copied into full-width rows before passing them on
            final IntRect fullRect = new IntRect(0, this.currentBottom, this.bounds.getWidth(), intRect.getHeight());
            final int[] fullRows = new int[fullRect.getWidth() * fullRect.getHeight()];
            final int x = intRect.getX();
            final int width = intRect.getWidth();
            // Columns to skip after each copied row so that the destination stride equals the full
            // width.
            final int rightPadding = this.bounds.getRight() - (intRect.getRight() - this.offset.getX());
            int i = 0;
            int srcIndex = 0;
            for (int row = 0; row < intRect.getHeight(); ++row) {
                final int destStart = i + x;
                System.arraycopy(array, srcIndex, fullRows, destStart, width);
                // Example: full width 10, region x 2, width 4, offset 0 and bounds right 10 give
                // padding 4, so each row advances 2+4+4 = 10 ints.
                i = destStart + (width + rightPadding);
                srcIndex += width;
            }
            // The widened block is forwarded at x 0 and y currentBottom, with its origin and
            // bottom-right corner as the size and offset arguments.
            this.target.layout(fullRect.copy(), fullRows, fullRect.getLocation().copy(), new IntPoint(fullRect.getRight(), fullRect.getBottom()));
        }
        else {
            this.target.layout(intRect.copy(), array, intPoint.copy(), intPoint2.copy());
        }
        // Advanced after both the widened and the direct path, so the next region must start right
        // below this one.
        this.currentBottom += intRect.getHeight();
    }

    /**
     * Sends a zero-filled block of the given size to the target and advances currentBottom by its
     * height.
     */
    private void fillBlank(final IntRect intRect) {
        final int[] array = new int[intRect.getWidth() * intRect.getHeight()];
        this.target.layout(intRect.copy(), array, intRect.getLocation().copy(), new IntPoint(intRect.getRight(), intRect.getBottom()));
        this.currentBottom += intRect.getHeight();
    }
}
