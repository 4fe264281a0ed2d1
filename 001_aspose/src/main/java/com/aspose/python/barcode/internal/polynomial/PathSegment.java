package com.aspose.python.barcode.internal.polynomial;

import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.graphics.FloatPoint;

/**
 * A straight path segment from its start point to its end point, and the side test for points
 * against a directed line. LEFT is the side of a stroke's left offset, (dy, -dx) from the direction
 * (dx, dy).
 */
public class PathSegment extends FloatLine {
    public enum RenderOptions {
        LEFT,
        RIGHT,
        ON_LINE
    }

    public PathSegment(float startX, float startY, float endX, float endY) {
        super(startX, startY, endX, endY);
    }

    public PathSegment(FloatPoint start, FloatPoint end) {
        super(start, end);
    }

    public FloatPoint startPoint() {
        return start;
    }

    public FloatPoint endPoint() {
        return end;
    }

    /**
     * Where the lines through the two segments cross; null for parallel segments.
     */
    public FloatPoint intersect(PathSegment other) {
        return isParallel(other) ? null : intersection(other);
    }

    /**
     * The side of the line from origin to end that point lies on.
     */
    public static RenderOptions classify(FloatPoint origin, FloatPoint end, FloatPoint point) {
        double cross = (double) (end.getX() - origin.getX()) * (point.getY() - origin.getY())
                - (double) (end.getY() - origin.getY()) * (point.getX() - origin.getX());
        if (cross < 0) {
            return RenderOptions.LEFT;
        }
        return cross > 0 ? RenderOptions.RIGHT : RenderOptions.ON_LINE;
    }
}
