package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.IntPoint;

/**
 * The corner points of a polygon, in order.
 */
public class Polygon extends GenericList2<IntPoint> {
    public IntPoint pointAt(int index) {
        return get(index);
    }

    /**
     * A new polygon holding copies of the points.
     */
    public Polygon copy() {
        Polygon result = new Polygon();
        for (int i = 0; i < size(); i++) {
            result.add(get(i).copy());
        }
        return result;
    }

    /**
     * Orders the points by x, then by y.
     */
    public void sort() {
        sort((a, b) -> a.getX() != b.getX() ? Integer.compare(a.getX(), b.getX()) : Integer.compare(a.getY(), b.getY()));
    }
}
