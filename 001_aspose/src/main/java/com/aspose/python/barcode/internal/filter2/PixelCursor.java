/*
 * Walks the points of an ElementIterator over a bitmap and reads each point's pixel value; the
 * iteration calls pass straight through to the iterator.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public class PixelCursor implements IndexedSource {
    public PixelCursor(ElementIterator points, ByteBitmap bitmap) {
        this.bitmap = bitmap;
        this.points = points;
    }

    @Override
    public int indexOf(IntPoint n) {
        // Returns the pixel as an unsigned value from 0 to 255, read via getValueSafe.
        return bitmap.getValueSafe(n.getX(), n.getY()) & 0xff;
    }

    @Override
    public IntPoint nextItem() {
        return points.nextItem();
    }

    @Override
    public void remove() {
        throw new NotImplementedException();
    }

    @Override
    public boolean hasNext() {
        return points.hasNext();
    }

    @Override
    public void reset() {
        points.reset();
    }

    public PixelCursor copy() {
        // The copy shares the same points iterator, so advancing either cursor advances both.
        return new PixelCursor(points, bitmap);
    }

    public void release() {
    }

    public Object nextObject() {
        return this.nextItem();
    }

    @Override
    public Object next() {
        return this.nextItem();
    }

    private final ElementIterator points;

    protected ByteBitmap bitmap;
}
