/*
 * Tracks the extreme points of a point set: the point with the smallest y (top), largest y
 * (bottom), smallest x (left) and largest x (right). Each constructor seeds all four fields with
 * one starting point, and the include overloads then widen them point by point. toRect turns the
 * four extremes into an inclusive pixel rectangle. The comparisons are strict, so on a tie the
 * point seen first is kept.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to compute bounds for list of points
 *
 */
public class PointBounds {

    /**
     * These fields hold whole points, not single coordinates, so a caller can see where an extreme
     * occurred; include replaces them with copies rather than editing them in place.
     */
    public IntPoint top = new IntPoint();
    public IntPoint bottom = new IntPoint();
    public IntPoint left = new IntPoint();
    public IntPoint right = new IntPoint();

    //----------------------------------------------------------------------------

    public PointBounds(IntPoint setPoint) {
        this.top = setPoint.copy();
        this.bottom = setPoint.copy();
        this.left = setPoint.copy();
        this.right = setPoint.copy();
    }

    //----------------------------------------------------------------------------

    public PointBounds(IntPoint[] points) {
        // Seeding needs a first point, so an empty array is rejected. The include call that
        // follows re-checks points[0], which changes nothing.
        if (points.length < 1) throw new ArgumentException("Array must contain at least one point.");
        this.top = points[0].copy();
        this.bottom = points[0].copy();
        this.left = points[0].copy();
        this.right = points[0].copy();
        include(points);
    }

    //----------------------------------------------------------------------------

    public PointBounds(List<IntPoint> points) {
        if (points.size() < 1) throw new ArgumentException("List must contain at least one point.");
        this.top = points.get(0).copy();
        this.bottom = points.get(0).copy();
        this.left = points.get(0).copy();
        this.right = points.get(0).copy();
        include(points);
    }

    //----------------------------------------------------------------------------

    public PointBounds(PointBounds pb) {
        // These fields take pb's point references directly, not copies. include(pb) then finds
        // nothing strictly more extreme, so it keeps them.
        this.top = pb.top;
        this.bottom = pb.bottom;
        this.left = pb.left;
        this.right = pb.right;
        include(pb);
    }

    //----------------------------------------------------------------------------

    public PointBounds(Quad q) {
        // The corners are listed in ring order, and topLeft serves as the seed for all four
        // extremes.
        IntPoint[] points = new IntPoint[] {q.topLeft, q.topRight, q.bottomRight, q.bottomLeft};
        this.top = points[0].copy();
        this.bottom = points[0].copy();
        this.left = points[0].copy();
        this.right = points[0].copy();
        include(points);
    }

    //----------------------------------------------------------------------------

    public void include(IntPoint p) {
        // Example of the tie rule: with top at (2,5), the point (7,5) is not above it, so top
        // stays (2,5).
        if (p.getY() < top.getY()) { top = p.copy(); }
        if (bottom.getY() < p.getY()) { bottom = p.copy(); }
        if (p.getX() < left.getX()) { left = p.copy(); }
        if (right.getX() < p.getX()) { right = p.copy(); }
    }

    //----------------------------------------------------------------------------

    public void include(IntPoint[] points) {
        for (int i=0; i<points.length; i++) {
            // One copy is made per point, so a point that is extreme on several axes is shared by
            // those fields.
            IntPoint j = points[i].copy();
            if (j.getY() < top.getY()) { top = j; }
            if (bottom.getY() < j.getY()) { bottom = j; }
            if (j.getX() < left.getX()) { left = j; }
            if (right.getX() < j.getX()) { right = j; }
        }
    }

    //----------------------------------------------------------------------------

    public void include(List<IntPoint> points) {
        for (int i=0; i<points.size(); i++) {
            IntPoint j = points.get(i).copy();
            if (j.getY() < top.getY()) { top = j; }
            if (bottom.getY() < j.getY()) { bottom = j; }
            if (j.getX() < left.getX()) { left = j; }
            if (right.getX() < j.getX()) { right = j; }
        }
    }

    //----------------------------------------------------------------------------

    public void include(PointBounds pb) {
        List<IntPoint> list = new ArrayList<IntPoint>();
        list.add(pb.top); list.add(pb.bottom); list.add(pb.left); list.add(pb.right);
        include(list);
    }

    //----------------------------------------------------------------------------

    public IntRect toRect() {
        // Width and height count pixels inclusively: left.x=3 and right.x=7 give a width of 5.
        return new IntRect(left.getX(),
                top.getY(),
                right.getX() - left.getX() + 1,
                bottom.getY() - top.getY() + 1);
    }

    //----------------------------------------------------------------------------

}
