/*
 * Draws a circular cap as four cubic quarter-arcs through a PathSink, and finds where that circle
 * crosses a stroke outline. A subclass first calls computeCircle to fix centerPoint and startPoint
 * from a point b and the inherited radius. draw and findCircleIntersection both read those fields.
 * findCircleIntersection treats the stroke items as a polyline and tests each pair of consecutive
 * points against the circle.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;
import com.aspose.python.barcode.internal.stroke.StrokeItem;

import java.util.Iterator;

public abstract class CircleCap extends ShapeBase {

    /**
     * Topmost point of the circle, one radius above centerPoint (smaller y); draw starts and ends
     * its path here.
     */
    protected FloatPoint startPoint;
    protected FloatPoint centerPoint;

    protected Intersection firstIntersection;
    protected Intersection secondIntersection;

    protected CircleCap(float width, PathSink sink, FloatPoint lastPoint, FloatPoint endPoint, FloatPoint nextPoint, FloatPoint next2Point) {
        super(width, sink, lastPoint, endPoint, nextPoint, next2Point);
    }

    /**
     * Centers the circle on b; a is not read. Example: b (10,5) with radius 2 gives centerPoint
     * (10,5) and startPoint (10,3).
     */
    protected void computeCircle(FloatPoint a, FloatPoint b) {
        final float width = this.radius;
        final float pcX = b.getX();
        final float pcY = b.getY();
        final float pbX = pcX;
        final float pbY = pcY - width;
        this.centerPoint = new FloatPoint(pcX, pcY);
        this.startPoint = new FloatPoint(pbX, pbY);
    }

    @Override
    public void draw() {
        // Factor for placing cubic control points that approximate one quarter circle; v below is
        // each control point's distance from its arc end.
        final float b = 0.552284800f;
        final float x, y, r, v;
        r = this.radius;
        v = r * b;
        x = this.startPoint.getX();
        y = this.startPoint.getY();
        this.path.moveToEnd(x, y);
        // The four arcs run from startPoint through (x+r, y+r), (x, y+2r) and (x-r, y+r) back to
        // startPoint. The first coordinate pair of each cubicTo repeats the current point, and the
        // AbstractStroker implementations drop it, keeping two controls and the end. With r = 10,
        // v is about 5.52.
        this.path.cubicTo(x, y, x + v, y, (x + r), (y + r) - v, (x + r), y + r);
        this.path.cubicTo((x + r), y + r, (x + r), y + r + v, x + v, (y + 2 * r), x, (y + 2 * r));
        this.path.cubicTo(x, (y + 2 * r), (x - v), (y + 2 * r), (x - r), (y + r) + v, x - r, y + r);
        this.path.cubicTo((x - r), y + r, x - r, (y + r) - v, (x - v), y, x, y);
    }

    /**
     * index counts the items consumed and is reduced by one on a hit. A hit on the segment ending
     * at the third item returns 2; no hit after three items returns 3 with a null point.
     */
    protected Intersection findCircleIntersection(Iterator<StrokeItem> it) {
        int index = 0;
        FloatPoint result = null;
        FloatPoint lastPoint = null;
        while (result == null && it.hasNext()) {
            index++;
            StrokeItem item = it.next();
            FloatPoint currentPoint = item.getPoint();
            if (lastPoint != null) {
                final FloatPoint[] results = circleLineIntersection(lastPoint, currentPoint, this.centerPoint, this.radius);
                if (results.length > 0) {
                    // The last result is the crossing farther along the direction from lastPoint
                    // to currentPoint.
                    result = results[results.length - 1];
                    if (Float.isNaN(result.getX()) || Float.isNaN(result.getX())) {
                        result = null;
                    }
                }
            }
            lastPoint = currentPoint;
        }
        return new Intersection(result, result == null ? index : index - 1);
    }

    // intersection points of the line through p1 and p2 with the circle around cp
    private static FloatPoint[] circleLineIntersection(FloatPoint p1, FloatPoint p2, FloatPoint cp, float radius) {
        // direction of the line
        final float dx = (p2.getX() - p1.getX());
        final float dy = (p2.getY() - p1.getY());
        // offset from p1 to the center
        final float fx = (cp.getX() - p1.getX());
        final float fy = (cp.getY() - p1.getY());
        // coefficients of the quadratic equation
        final float a = dx * dx + dy * dy;
        final float b = dx * fx + dy * fy;
        final float c = fx * fx + fy * fy - radius * radius;
        // Solves a*t^2 - 2*b*t + c = 0 for points p1 + t*(dx,dy) on the circle, after dividing
        // through by a. If p1 equals p2, a is zero and the divisions give NaN or infinity. The
        // line is not clipped to the segment, so crossings beyond p1 or p2 are returned too.
        float pd = (b / a) * (b / a) - c / a;
        if (pd < 0) {
            // no intersection
            return new FloatPoint[]{};
        } else {
            pd = (float) Math.sqrt(pd);
            // first solution
            final float t1 = -b / a + pd;
            // second solution
            final float t2 = -b / a - pd;
            // Negating t here and in t1 and t2 cancels out, so i1 lies at parameter b/a - pd and
            // i2 at b/a + pd. Example: p1 (0,0), p2 (10,0), center (5,0), radius 2 give b/a 0.5
            // and pd 0.2, so i1 is (3,0) and i2 is (7,0).
            final FloatPoint i1 = new FloatPoint(p1.getX() - dx * t1, p1.getY() - dy * t1);
            // Only an exact zero counts as tangent; any positive discriminant, however small,
            // yields two points.
            if (pd == 0) {
                // only 1 intersection: the line touches the circle
                return new FloatPoint[]{i1};
            } else {
                // 2 intersections: the line passes through the circle
                final FloatPoint i2 = new FloatPoint(p1.getX() - dx * t2, p1.getY() - dy * t2);
                return new FloatPoint[]{i1, i2};
            }
        }
    }
}
