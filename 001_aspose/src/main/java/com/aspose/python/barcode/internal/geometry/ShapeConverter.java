package com.aspose.python.barcode.internal.geometry;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.PathData;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

/**
 * Turns path data back into java.awt shapes.
 */
public final class ShapeConverter {
    private ShapeConverter() {
    }

    /**
     * A plain GeneralPath with the outline of shape, free of the caller's class.
     */
    public static Shape convert(Shape shape) {
        return shape == null ? null : new GeneralPath(shape);
    }

    /**
     * Rebuilds the outline from PathData's points and types: the low bits are the segment kind
     * (PathIterator codes; a quadratic segment lists two points, a cubic three) and 0x80 closes the
     * figure after the point.
     */
    public static Shape toShape(PathData data) {
        GeneralPath path = new GeneralPath();
        FloatPoint[] points = data.getPoints();
        byte[] types = data.getTypes();
        if (points == null || types == null) {
            return path;
        }
        for (int i = 0; i < points.length; ) {
            int kind = types[i] & 0x7;
            int last = i;
            switch (kind) {
                case PathIterator.SEG_MOVETO:
                    path.moveTo(points[i].getX(), points[i].getY());
                    break;
                case PathIterator.SEG_QUADTO:
                    last = i + 1;
                    path.quadTo(points[i].getX(), points[i].getY(), points[i + 1].getX(), points[i + 1].getY());
                    break;
                case PathIterator.SEG_CUBICTO:
                    last = i + 2;
                    path.curveTo(points[i].getX(), points[i].getY(), points[i + 1].getX(), points[i + 1].getY(),
                            points[i + 2].getX(), points[i + 2].getY());
                    break;
                default:
                    path.lineTo(points[i].getX(), points[i].getY());
                    break;
            }
            if ((types[last] & 0x80) != 0) {
                path.closePath();
            }
            i = last + 1;
        }
        return path;
    }
}
