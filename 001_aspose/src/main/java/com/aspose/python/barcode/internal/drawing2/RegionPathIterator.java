/*
 * Traces a RectRegion's outline by chaining the path iterators of its rectangles in array order,
 * each under the same transform. index selects the current rectangle and segments iterates over
 * its outline. When one rectangle's segments run out, next switches to the following rectangle,
 * and isDone turns true only once the last rectangle is exhausted.
 */
package com.aspose.python.barcode.internal.drawing2;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

public final class RegionPathIterator implements PathIterator
{
    private RectRegion region;
    private AffineTransform transform;
    private int index;
    private PathIterator segments;
    
    /**
     * index starts at 0, so an empty region leaves segments null and isDone returns true before
     * segments is ever touched.
     */
    public RegionPathIterator(final RectRegion region, final AffineTransform transform) {
        this.region = region;
        this.transform = transform;
        if (this.index < this.region.rects.length) {
            this.segments = this.region.rects[this.index].getPathIterator(this.transform);
        }
    }
    
    @Override
    public int getWindingRule() {
        // 1 is PathIterator.WIND_NON_ZERO.
        return 1;
    }
    
    @Override
    public boolean isDone() {
        if (this.index >= this.region.rects.length) {
            return true;
        }
        // Reaching the end of the current rectangle means the whole path is done only when it is
        // the last rectangle.
        if (this.segments.isDone()) {
            if (this.index + 1 >= this.region.rects.length) {
                return true;
            }
            return false;
        }
        else {
            return false;
        }
    }
    
    @Override
    public void next() {
        if (this.index >= this.region.rects.length) {
            return;
        }
        // Stepping past a rectangle's last segment swaps in the next rectangle's iterator right
        // away, so currentSegment then reads that rectangle's first segment.
        this.segments.next();
        if (this.segments.isDone()) {
            ++this.index;
            if (this.index < this.region.rects.length) {
                this.segments = this.region.rects[this.index].getPathIterator(this.transform);
            }
        }
    }
    
    /**
     * Needs isDone to be false; on an empty region segments is null.
     */
    @Override
    public int currentSegment(final float[] coords) {
        return this.segments.currentSegment(coords);
    }
    
    @Override
    public int currentSegment(final double[] coords) {
        return this.segments.currentSegment(coords);
    }
}
