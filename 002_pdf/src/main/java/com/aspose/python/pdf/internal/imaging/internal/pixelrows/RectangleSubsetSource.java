package com.aspose.python.pdf.internal.imaging.internal.pixelrows;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

/**
 * Yields, in place, the parts of a rectangle that lie in segments streamed in sourceBounds layout
 * (row after row, sourceBounds wide, starting at the rectangle's first pixel): each yielded segment
 * views one row piece of the rectangle in the source segment's array, and its state is that piece
 * (x, y, width, 1). Nothing is copied, so writes through a piece reach the source.
 */
public class RectangleSubsetSource<T> implements Enumerator, IEnumerable<ArraySegment<T>> {
    private final Rectangle2 bounds = new Rectangle2();
    private final Rectangle2 sourceBounds = new Rectangle2();
    private final Enumerator<ArraySegment<T>> source;
    private ArraySegment<T> current;
    private ArraySegment<T> sourceItem;
    /** Linear index (in sourceBounds) of the first element of sourceItem, and how far it is used. */
    private long itemStart;
    private long itemUsed;
    private long nextStart;

    public RectangleSubsetSource(Rectangle2 bounds, Rectangle2 sourceBounds, Enumerator<ArraySegment<T>> source) {
        bounds.CloneTo(this.bounds);
        sourceBounds.CloneTo(this.sourceBounds);
        this.source = source;
        start();
    }

    public final ArraySegment<T> getCurrent() {
        return current;
    }

    @Override
    public final Enumerator<ArraySegment<T>> iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        int width = sourceBounds.getWidth();
        while (true) {
            if (sourceItem == null || itemUsed >= sourceItem.length) {
                if (!source.hasNext()) {
                    current = null;
                    return false;
                }
                sourceItem = source.next();
                itemStart = nextStart;
                nextStart += sourceItem.length;
                itemUsed = 0;
            }
            long position = itemStart + itemUsed;
            int row = (int) (position / width);
            int column = (int) (position % width) + sourceBounds.getLeft();
            int y = sourceBounds.getTop() + row;
            if (y >= bounds.getBottom()) {
                current = null;
                return false;
            }
            long left = sourceItem.length - itemUsed;
            if (column < bounds.getLeft()) {
                itemUsed += Math.min(left, bounds.getLeft() - column);
                continue;
            }
            if (column >= bounds.getRight()) {
                itemUsed += Math.min(left, sourceBounds.getRight() - column);
                continue;
            }
            int count = (int) Math.min(left, bounds.getRight() - column);
            current = new ArraySegment<T>(sourceItem.array, sourceItem.offset + itemUsed, count,
                new Rectangle2(column, y, count, 1));
            itemUsed += count;
            return true;
        }
    }

    @Override
    public final void reset() {
        start();
        source.reset();
    }

    private void start() {
        current = null;
        sourceItem = null;
        itemUsed = 0;
        itemStart = 0;
        // The source starts at the rectangle's first pixel.
        nextStart = (long) (bounds.getTop() - sourceBounds.getTop()) * sourceBounds.getWidth()
            + bounds.getLeft() - sourceBounds.getLeft();
    }

    @Override
    public final void dispose() {
        source.dispose();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}
