/*
 * Holds a mutable pair of int coordinates compared by value: two points are equal when both x and
 * y match.
 */
package com.aspose.python.barcode.internal.geometry5;

import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Represents point based on two int coordinates.
 */
public class Point2 {
    
    public int x;

    public int y;

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }
    
    public Point2(Point2 point) {
        x = point.x;
        y = point.y;
    }

    @Override
    public boolean equals(Object object) {
        Point2 p = NumberUtil.cast(object, Point2.class);
        if (null == p) {
            return false;
        }
        return p.x == x && p.y == y;
    }

    @Override
    public int hashCode() {
        // XOR gives (2,5) and (5,2) the same hash; equal points still always hash alike.
        return 17 ^ x ^ y;
    }

}
