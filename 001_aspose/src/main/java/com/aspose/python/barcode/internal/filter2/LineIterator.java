package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.graphics.IntPoint;

/**
 * Walks the pixels of a straight line from its start to its end, both included. hasNext()
 * advances and nextItem() returns the current point.
 */
class LineIterator implements ElementIterator {
    private final GenericList2<IntPoint> points;

    private int index = -1;

    public LineIterator(int startX, int startY, int endX, int endY) {
        this.points = LineSampler.bresenhamPoints(new IntPoint(startX, startY), new IntPoint(endX, endY));
    }

    @Override
    public IntPoint nextItem() {
        return points.getAt(index);
    }

    @Override
    public boolean hasNext() {
        return ++index < points.size();
    }

    @Override
    public void reset() {
        index = -1;
    }
}
