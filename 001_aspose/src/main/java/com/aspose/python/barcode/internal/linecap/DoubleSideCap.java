/*
 * Base shared by NotchCap and NotchCapMirrored. setLineCorners places four corners around a
 * segment end, and buildSegment intersects the start corners with a stroke edge. Subclasses store
 * the two results in startJoin and endJoin during prepare and read them in finish.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;
import com.aspose.python.barcode.internal.stroke.StrokeItem;

import java.util.Iterator;

public abstract class DoubleSideCap extends ShapeBase {
    protected DoubleSideCap(float wantedRadius, PathSink outputPath, FloatPoint firstStartPoint, FloatPoint firstEndPoint,
            FloatPoint secondStartPoint, FloatPoint secondEndPoint) {
        super(wantedRadius, outputPath, firstStartPoint, firstEndPoint, secondStartPoint, secondEndPoint);
    }

    protected void setLineCorners(FloatPoint begin, FloatPoint end) {
        // The corner span is 1.5 times the radius, wider than FlatCap's own version, which spans
        // radius.
        final float _radius = 1.5F * radius;
        float halfRadius = _radius / 2;
        float height = Math.abs(begin.getY() - end.getY());
        float width = Math.abs(begin.getX() - end.getX());
        // sideX and sideY form the unit direction from begin to end by absolute components. If
        // begin equals end, hypo is 0 and both become NaN, which carries into every corner.
        float hypo = (float) Math.sqrt(width * width + height * height);
        float sideY = height / hypo;
        float sideX = width / hypo;
        float halfRadiusY = halfRadius * sideY;
        float halfRadiusX = halfRadius * sideX;
        float endX = end.getX();
        float endY = end.getY();
        // x1,y1 and x2,y2 lie halfRadius behind and ahead of end along that direction. Example:
        // begin (0,0), end (10,0) and radius 4 give _radius 6, halfRadius 3, x1 7, x2 13 and y1 =
        // y2 = 0. Equal y coordinates take the plus branch with a zero offset.
        float x1 = begin.getX() < end.getX() ? endX - halfRadiusX : endX + halfRadiusX;
        float y1 = begin.getY() < end.getY() ? endY - halfRadiusY : endY + halfRadiusY;
        float x2 = begin.getX() < end.getX() ? endX + halfRadiusX : endX - halfRadiusX;
        float y2 = begin.getY() < end.getY() ? endY + halfRadiusY : endY - halfRadiusY;
        FloatPoint side = new FloatPoint(endX - x1, endY - y1);
        // delta is perpendicular to side, since (1, -side.x/side.y) has zero dot product with it.
        // When side.y is 0 the first form gives (±0, 1).
        FloatPoint delta = side.getY() == 0 ?
                new FloatPoint((-side.getY()) / side.getX(), 1)
                :
                new FloatPoint(1, (-side.getX()) / side.getY());
        delta = scaleVector(delta, halfRadius);
        float deltaXAbs = Math.abs(delta.getX());
        float deltaYAbs = Math.abs(delta.getY());

        // The sign branches put outer on one side of the segment and inner on the other, using the
        // absolute scaled components dx and dy. In the example side is (3,0), so the else branch
        // gives outerStart (7+dx, dy) and innerStart (7-dx, -dy).
        if (side.getX() > 0) {
            if (side.getY() > 0) {
                outerStart = new FloatPoint(x1 - deltaXAbs, y1 + deltaYAbs);
                outerEnd = new FloatPoint(x2 - deltaXAbs, y2 + deltaYAbs);
                innerStart = new FloatPoint(x1 + deltaXAbs, y1 - deltaYAbs);
                innerEnd = new FloatPoint(x2 + deltaXAbs, y2 - deltaYAbs);
            } else {
                outerStart = new FloatPoint(x1 + deltaXAbs, y1 + deltaYAbs);
                outerEnd = new FloatPoint(x2 + deltaXAbs, y2 + deltaYAbs);
                innerStart = new FloatPoint(x1 - deltaXAbs, y1 - deltaYAbs);
                innerEnd = new FloatPoint(x2 - deltaXAbs, y2 - deltaYAbs);
            }
        } else {
            if (side.getY() > 0) {
                outerStart = new FloatPoint(x1 - deltaXAbs, y1 - deltaYAbs);
                outerEnd = new FloatPoint(x2 - deltaXAbs, y2 - deltaYAbs);
                innerStart = new FloatPoint(x1 + deltaXAbs, y1 + deltaYAbs);
                innerEnd = new FloatPoint(x2 + deltaXAbs, y2 + deltaYAbs);
            } else {
                outerStart = new FloatPoint(x1 + deltaXAbs, y1 - deltaYAbs);
                outerEnd = new FloatPoint(x2 + deltaXAbs, y2 - deltaYAbs);
                innerStart = new FloatPoint(x1 - deltaXAbs, y1 + deltaYAbs);
                innerEnd = new FloatPoint(x2 - deltaXAbs, y2 + deltaYAbs);
            }
        }
    }

    /**
     * Uses only outerStart and innerStart, so setLineCorners must have run first.
     */
    protected Intersection buildSegment(Iterator<StrokeItem> startEdge) {
        return findIntersection(outerStart, innerStart, startEdge);
    }

    protected Intersection startJoin;
    protected Intersection endJoin;
    protected FloatPoint outerStart;
    protected FloatPoint outerEnd;
    protected FloatPoint innerStart;
    protected FloatPoint innerEnd;
}
