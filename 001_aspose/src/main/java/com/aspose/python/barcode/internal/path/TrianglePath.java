/*
 * Closed triangular path through three points in the given order, used by
 * ShapeSplitter.triangulate as one piece of a fan around a centre point.
 */
package com.aspose.python.barcode.internal.path;

import com.aspose.python.barcode.internal.graphics.FloatPoint;

import java.awt.geom.Path2D;

class TrianglePath extends Path2D.Double
{
    public TrianglePath(FloatPoint p1, FloatPoint p2, FloatPoint p3) {
        this.moveTo(p1.getX(), p1.getY());
        this.lineTo(p2.getX(), p2.getY());
        this.lineTo(p3.getX(), p3.getY());
        this.closePath();
    }
}
