/*
 * Holds one rectangle and its row-major pixel buffer, and writes any requested sub-rectangle of it
 * to a target image through reset.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.pipeline.Resettable;

abstract class RegionWriter implements Resettable {
    /**
     * The area the buffer covers; rows are rectangle.getWidth() ints long, starting at rectangle's
     * top-left corner.
     */
    private IntRect rectangle = new IntRect();
    private int[] buffer;

    protected final RasterImage2 target;

    public RegionWriter(RasterImage2 target) {
        this.target = target;
    }

    protected final IntRect getRectangle() {
        return this.rectangle;
    }

    /**
     * Copies the given rectangle's coordinates into the held rectangle, replacing the previous
     * area.
     */
    protected final void mergeRectangleInto(IntRect intRect) {
        intRect.copyTo(this.rectangle);
    }

    protected final int[] getBuffer() {
        return this.buffer;
    }

    protected final void setBuffer(int[] value) {
        this.buffer = value;
    }

    public abstract void fillRegion(IntRect region, RasterBitmap bitmap, int[] pixels);

    @Override
    public final void reset(IntRect subRegion) {
        int[] data = null;

        // The requested area is exactly the buffered one: hand the buffer over as is
        if (subRegion.getLeft() == rectangle.getLeft() && subRegion.getTop() == rectangle.getTop() &&
                subRegion.getRight() == rectangle.getRight() && subRegion.getBottom() == rectangle.getBottom()) {
            target.writePixels(subRegion.copy(), getBuffer());
            return;
        }

        try {
            // Width times height is multiplied in long before narrowing to the array length, and
            // an OverflowException here is rethrown as OutOfMemoryException.
            data = new int[(int) ((long) subRegion.getWidth() * (long) subRegion.getHeight())];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }

        int[] src = getBuffer();

        // Copy the rows of the sub-region out of the buffered rectangle
        for (int y = subRegion.getTop(); y < subRegion.getBottom(); y++) {
            // Source offset is column difference plus row difference times the buffered width.
            // With the buffer at left 10, top 5, width 100 and a sub-region at left 20, top 7,
            // width 30, row 7 copies 30 ints from offset 210 to offset 0.
            System.arraycopy(src, subRegion.getLeft() - rectangle.getLeft() + (y - rectangle.getTop()) * rectangle.getWidth(),
                    data, (y - subRegion.getTop())*subRegion.getWidth(), subRegion.getWidth());
        }

        // The sub-region must lie inside the buffered rectangle, or the row copies read outside
        // the buffer.
        target.writePixels(subRegion.copy(), data);
    }
}
