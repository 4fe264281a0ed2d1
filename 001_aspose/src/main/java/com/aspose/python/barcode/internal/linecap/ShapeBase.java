/*
 * Holds shared state and geometry for cap and join shapes that draw into a PathSink. The
 * constructor snapshots the sink's first and last segments along with four given points.
 * Subclasses then find where their shape crosses a stroke outline with findIntersection, and trim
 * outline items from either end with skipLeft or skipRight. segmentIntersection and scaleVector
 * are stateless helpers.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.ItemList;
import com.aspose.python.barcode.internal.stroke.PathSink;
import com.aspose.python.barcode.internal.stroke.Stroke;
import com.aspose.python.barcode.internal.stroke.StrokeItem;

import java.util.Iterator;

public abstract class ShapeBase implements CapRenderer {

    /**
     * Size read by subclasses: the circle radius, the square's corner offset, or half of the
     * triangle base.
     */
    protected float radius;
    protected PathSink path;
    protected Stroke leftSide;
    protected Stroke rightSide;
    protected FloatPoint point1;
    protected FloatPoint point2;
    protected FloatPoint point3;
    protected FloatPoint point4;

    /**
     * The sink must already hold at least one segment, since startSegment and endSegment index its
     * list. Stroke.copy duplicates every item, so flushing the sink later leaves these sides
     * intact.
     */
    protected ShapeBase(float radius, PathSink sink, FloatPoint pm, FloatPoint p, FloatPoint pp, FloatPoint ppp) {
        this.radius = radius;
        this.path = sink;
        this.leftSide = sink.startSegment().copy();
        this.rightSide = sink.endSegment().copy();
        this.point1 = pm.copy();
        this.point2 = p.copy();
        this.point3 = pp.copy();
        this.point4 = ppp.copy();
    }

    /**
     * Walks the items as a polyline and stops at the first segment crossing p1-p2. Items without
     * an end point are skipped, but they still count in index, which is reduced by one on a hit.
     */
    protected Intersection findIntersection(FloatPoint p1, FloatPoint p2, Iterator<StrokeItem> it) {
        int index = 0;
        FloatPoint result = null;
        FloatPoint lastPoint = null;
        while (result == null && it.hasNext()) {
            index++;
            StrokeItem item = it.next();
            FloatPoint currentPoint = item.getPoint();
            if (currentPoint != null) {
                if (lastPoint != null) {
                    result = segmentIntersection(p1, p2, lastPoint, currentPoint);
                }
                lastPoint = currentPoint;
            }
        }

        return new Intersection(result, result == null ? index : index - 1);
    }

    protected void skipLeft(ItemList itemList, int index) {
        this.skip(itemList.iterator(), index);
    }

    protected void skipRight(ItemList itemList, int index) {
        this.skip(itemList.descendingIterator(), index);
    }

    /**
     * Removes up to index items from where the iterator starts, stopping early if the list runs
     * out; the iterator must support remove.
     */
    private void skip(Iterator<StrokeItem> it, int index) {
        for (int i = 0; it.hasNext() && i < index; i++) {
            it.next();
            it.remove();
        }
    }

    /**
     * Returns v rescaled to the given length: (3,4) with length 10 gives factor 2 and (6,8). A
     * zero vector divides by zero and yields NaN coordinates.
     */
    public static FloatPoint scaleVector(FloatPoint v, float length) {
        float factor = length / (float) Math.sqrt(v.getX() * v.getX() + v.getY() * v.getY());
        return new FloatPoint(v.getX() * factor, v.getY() * factor);
    }

    // intersection point of the segments pm-p and pp-ppp, or null if they don't cross
    public static FloatPoint segmentIntersection(FloatPoint pm, FloatPoint p, FloatPoint pp, FloatPoint ppp) {
        // Cramer's rule for the two segment parameters: t1 is the position along pm to p, and t2
        // the position along pp to ppp.
        final float det = (pm.getX() - p.getX()) * (ppp.getY() - pp.getY()) - (pm.getY() - p.getY()) * (ppp.getX() - pp.getX());
        final float det1 = (pm.getX() - pp.getX()) * (ppp.getY() - pp.getY()) - (pm.getY() - pp.getY()) * (ppp.getX() - pp.getX());
        final float det2 = (pm.getX() - p.getX()) * (pm.getY() - pp.getY()) - (pm.getY() - p.getY()) * (pm.getX() - pp.getX());

        // Parallel or degenerate segments, with |det| below 0.0001, count as not crossing.
        if (Math.abs(det) < 0.0001) {
            return null;
        }

        final float t1 = det1 / det;
        final float t2 = det2 / det;

        // Both parameters must lie in [0,1] inclusive, so touching at an endpoint counts. Example:
        // (0,0)-(2,2) against (0,2)-(2,0) gives det 8, t1 = t2 = 0.5, and the point (1,1).
        if ((0 <= t1 && t1 <= 1) && (0 <= t2 && t2 <= 1)) {
            return new FloatPoint(pm.getX() + t1 * (p.getX() - pm.getX()), pm.getY() + t1 * (p.getY() - pm.getY()));
        }
        return null;
    }

    /**
     * Swaps by writing coordinates into the two objects, so every holder of a or b sees the
     * change; the temporary keeps a's values before they are overwritten.
     */
    protected void swapPoints(FloatPoint a, FloatPoint b) {
        final FloatPoint c = new FloatPoint(a.getX(), a.getY());
        a.setX(b.getX());
        a.setY(b.getY());
        b.setX(c.getX());
        b.setY(c.getY());
    }

    /**
     * Result of a search: point is null when nothing was found, and index is as set by
     * findIntersection or findCircleIntersection.
     */
    protected static class Intersection {

        private FloatPoint point;
        private int index;

        public Intersection(FloatPoint point, int index) {
            this.point = point;
            this.index = index;
        }

        public FloatPoint getPoint() {
            return this.point;
        }

        public int getIndex() {
            return this.index;
        }
    }
}
