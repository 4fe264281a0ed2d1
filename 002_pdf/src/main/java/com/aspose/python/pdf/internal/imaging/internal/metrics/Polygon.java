/*
 * Wraps one path segment as a shape with extra state that the polygon helpers read and write. The
 * closed flag, text attributes and weight are copied from the segment at construction, and the
 * point list is copied into a new list. A group index, processed and merged flags, and a table of
 * neighbour metrics let other code group shapes and join them. The bounding box is worked out on
 * the first call to getMinPoint or getMaxPoint and kept. Points must therefore be final before the
 * box is first read.
 */
package com.aspose.python.pdf.internal.imaging.internal.metrics;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.clipping.PathSegment;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.text.TextAttributes;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;

public class Polygon {
    private final boolean closed;
    /**
     * Set only by computeBounds and never cleared, so the box reflects the points at the first
     * bounds query.
     */
    private boolean boundsComputed = false;
    private PointD minPoint;
    private PointD maxPoint;
    /**
     * -1 means the polygon is not in any group yet. Otherwise it is an index into the ring-group
     * list built by PolygonTools.groupOverlappingRings.
     */
    private int group = -1;
    private ObjectList<PointD> points;
    private boolean processed;
    private boolean merged;
    /**
     * Indexed by each polygon's position in its group. PolygonTools.computeDistances creates it
     * and fills it.
     */
    private ElementMetrics[] neighbors;
    private TextAttributes attributes;
    private float weight;

    public final ObjectList<PointD> getPoints() {
        return points;
    }

    public final void setPoints(ObjectList<PointD> value) {
        points = value;
    }

    public final boolean isProcessed() {
        return processed;
    }

    public final void setProcessed(boolean value) {
        processed = value;
    }

    public final boolean isMerged() {
        return merged;
    }

    public final void setMerged(boolean value) {
        merged = value;
    }

    public final ElementMetrics[] getNeighbors() {
        return neighbors;
    }

    public final void setNeighbors(ElementMetrics[] value) {
        neighbors = value;
    }

    public final boolean isClosed() {
        return closed;
    }

    /**
     * Either bound getter triggers computeBounds, which fills both corners in one pass.
     */
    public final PointD getMinPoint() {
        if (!boundsComputed)
            computeBounds();
        return minPoint;
    }

    public final PointD getMaxPoint() {
        if (!boundsComputed)
            computeBounds();
        return maxPoint;
    }

    public final int getGroup() {
        return group;
    }

    public final void setGroup(int value) {
        group = value;
    }

    /**
     * A null point list from the segment leaves points null; otherwise the polygon gets its own
     * list object, so adding points here does not touch the segment's list.
     */
    public Polygon(PathSegment segment) {
        closed = segment.isClosed();
        if (segment.getPoints() != null) {
            points = new ObjectList<PointD>(segment.getPoints());
        }
        attributes = segment.getAttributes();
        weight = segment.getWeight();
    }

    public final TextAttributes getAttributes() {
        return attributes;
    }

    public final void setAttributes(TextAttributes value) {
        attributes = value;
    }

    public final float getWeight() {
        return weight;
    }

    public final void setWeight(float value) {
        weight = value;
    }

    public final boolean isRing() {
        // Null or single-point lists count as rings, so callers never try to close them. Otherwise
        // the first and last points are compared with equals: for example [(0,0),(1,0),(0,0)] is a
        // ring.
        if (points == null || points.size() < 2) return true;
        return points.get_Item(0).equals(points.get_Item(points.size() - 1));
    }

    private void computeBounds() {
        ObjectList<PointD> points = this.points;
        // A null or empty list gives two default PointD corners.
        if (points != null && points.size() > 0) {
            double minx = points.get_Item(0).getX();
            double miny = points.get_Item(0).getY();
            double maxx = points.get_Item(0).getX();
            double maxy = points.get_Item(0).getY();
            // The loop starts at 1 because point 0 seeds all four extremes. For example, (2,5),
            // (-1,3), (4,7) give min (-1,3) and max (4,7).
            for (int i = 1; i < points.size(); i++) {
                PointD p = points.get_Item(i);
                if (p.getX() < minx) minx = p.getX();
                if (p.getX() > maxx) maxx = p.getX();

                if (p.getY() < miny) miny = p.getY();
                if (p.getY() > maxy) maxy = p.getY();
            }
            minPoint = new PointD(minx, miny);
            maxPoint = new PointD(maxx, maxy);
        } else {
            minPoint = new PointD();
            maxPoint = new PointD();
        }
        this.boundsComputed = true;
    }
}
