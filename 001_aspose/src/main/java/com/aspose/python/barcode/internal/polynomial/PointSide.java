package com.aspose.python.barcode.internal.polynomial;

import com.aspose.python.barcode.internal.graphics.FloatPoint;

/**
 * Which side of a directed line a point lies on. LEFT is the side of the stroke offsets' left
 * margin, (dy, -dx) from the direction (dx, dy).
 */
public class PointSide {
    public enum RenderOptions {
        LEFT,
        RIGHT,
        ON_LINE
    }

    /**
     * The side of the line from start to end that point lies on.
     */
    public static RenderOptions sideOf(FloatPoint start, FloatPoint end, FloatPoint point) {
        double cross = (double) (end.getX() - start.getX()) * (point.getY() - start.getY())
                - (double) (end.getY() - start.getY()) * (point.getX() - start.getX());
        if (cross < 0) {
            return RenderOptions.LEFT;
        }
        return cross > 0 ? RenderOptions.RIGHT : RenderOptions.ON_LINE;
    }
}
