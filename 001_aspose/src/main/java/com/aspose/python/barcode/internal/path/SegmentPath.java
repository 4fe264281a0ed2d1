/*
 * Builds a closed wedge from an anchor point to one segment of a point array. The edge is straight
 * when the segment wraps to index 0 or spans one step, and otherwise it is a cubic Bézier.
 */
package com.aspose.python.barcode.internal.path;

import com.aspose.python.barcode.internal.graphics.FloatPoint;

import java.awt.geom.Path2D;

class SegmentPath extends Path2D.Double
{
    public SegmentPath(FloatPoint p1, FloatPoint[] points, int startIndex, int endIndex) {
        this.moveTo(p1.getX(), p1.getY());

        this.lineTo(points[startIndex].getX(), points[startIndex].getY());
        // A wrap to endIndex 0 is always drawn as a straight line back to the first point, even
        // when the point types mark a curve.
        if (endIndex == 0 || endIndex - startIndex == 1) {
            this.lineTo(points[endIndex].getX(), points[endIndex].getY());
        } else {
            // endIndex is not read in this branch: the control and end points are the three
            // entries after startIndex, so they must exist in the array.
            this.curveTo(
            points[startIndex + 1].getX(), points[startIndex + 1].getY(),
            points[startIndex + 2].getX(), points[startIndex + 2].getY(),
            points[startIndex + 3].getX(), points[startIndex + 3].getY()
            );
        }
        this.closePath();
    }
}
