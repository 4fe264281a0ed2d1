/*
 * Models a straight segment between two points, with a stroke color (kept in the field named
 * transform) and a thickness. It is built either from a graphic element's first path line or from
 * two points. Orientation and the top, bottom, left and right ends are derived from the two points
 * on each call, with a 0.01 tolerance for orientation. equals ignores direction and allows the
 * larger thickness as slack, while intersectsAt tests perpendicular crossings and end-to-end
 * contact of parallel segments within the summed thickness. Union joins two segments of the same
 * orientation, and the comparators order segments by start position with a tolerance-based
 * tie-break.
 */
package com.aspose.python.pdf.internal.geometry;

import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.PathLine;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.numerics.FloatUtil;

import java.util.Comparator;

public class LineSegment extends LayoutItem {
    private static final float EPSILON = 0.01f;
    private PointF start;
    private PointF end;
    /**
     * Holds the stroke color; render builds its pen from it, and equals and hashCode include it.
     */
    private com.aspose.python.pdf.internal.brushes.Color2 transform;
    /**
     * Defaults to 0.01 until a stroke width or setThickness replaces it.
     */
    private float thickness;
    private static final Comparator<LineSegment> xOrder = new XComparator();
    private static final Comparator<LineSegment> yOrder = new YComparator();

    public LineSegment(GraphicElement element) {
        this.start = new PointF();
        this.end = new PointF();
        this.transform = new com.aspose.python.pdf.internal.brushes.Color2();
        this.thickness = 0.01f;
        // The fields are initialized first, then the element is rejected with ArgumentException2
        // if it is null, has no stroke or has no children.
        if (element == null || element.getStroke() == null || element.getChildCount() == 0) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2();
        }
        // Only paint type 0 is read as a ColorNode; for any other paint type the color keeps its
        // freshly constructed value.
        if (element.getStroke().getPaint().getPaintType() == 0) {
            com.aspose.python.pdf.internal.imaging.ColorConverter.convert(((ColorNode) element.getStroke().getPaint()).getColor()).copyTo(this.transform);
        }
        this.thickness = element.getStroke().getWidth();
        // Reads the first segment of the first child; both ends are set only when that segment is
        // a PathLine with exactly two points, otherwise they keep their freshly constructed
        // values.
        PathLine lineSegment = com.aspose.python.pdf.internal.helpers.TypeHelper.safeCast(com.aspose.python.pdf.internal.helpers.TypeHelper.safeCast(element.getChild(0), PathConsumer.class).getSegment(0), PathLine.class);
        if (lineSegment != null && lineSegment.getPoints().size() == 2) {
            ((PointF) lineSegment.getPoints().get(0)).copyTo(this.start);
            ((PointF) lineSegment.getPoints().get(1)).copyTo(this.end);
        }
    }

    public LineSegment(PointF sp, PointF ep) {
        this.start = new PointF();
        this.end = new PointF();
        this.transform = new com.aspose.python.pdf.internal.brushes.Color2();
        this.thickness = 0.01f;
        sp.copyTo(this.start);
        ep.copyTo(this.end);
        // Segments built from two points carry Color2.EMPTY as their color and the default
        // thickness.
        com.aspose.python.pdf.internal.brushes.Color2.EMPTY.copyTo(this.transform);
    }

    // Segments are equal regardless of direction, within the larger of both thicknesses.
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        LineSegment otherLineSegment = com.aspose.python.pdf.internal.helpers.TypeHelper.safeCast(obj, LineSegment.class);
        if (otherLineSegment != null) {
            // Example: with thicknesses 0.5 and 2, each matched pair of points may differ by up to
            // 2 on each axis; a reversed segment also matches, and the colors must be equal too.
            float epsilon = MathHelper.max(this.getThickness(), otherLineSegment.getThickness());
            result = (((approxEqualsPoint(this.getStart().copy(), otherLineSegment.getStart().copy(), epsilon) && approxEqualsPoint(this.getEnd().copy(), otherLineSegment.getEnd().copy(), epsilon)) || (approxEqualsPoint(this.getEnd().copy(), otherLineSegment.getStart().copy(), epsilon) && approxEqualsPoint(this.getStart().copy(), otherLineSegment.getEnd().copy(), epsilon))) & com.aspose.python.pdf.internal.brushes.Color2.areEqual(this.getTransform(), otherLineSegment.getTransform()));
        }
        return result;
    }

    public static boolean areEqual(LineSegment obj1, LineSegment obj2) {
        // Two nulls are equal; a null first argument with a non-null second is not.
        return (obj1 != null) ? obj1.equals(obj2) : (obj2 == null);
    }

    public static boolean notEqual(LineSegment obj1, LineSegment obj2) {
        return !areEqual(obj1, obj2);
    }

    @Override
    public int hashCode() {
        // XOR does not depend on order, so a segment and its reversed copy hash alike, matching
        // the direction-free rule in equals.
        return this.start.hashCode() ^ this.end.hashCode() ^ this.transform.hashCode();
    }

    @Override
    public void render(Graphics2 g, PointF origin) {
        // The pen is disposed in the finally block even when drawLine throws.
        Pen p = new Pen(this.getTransform().copy(), this.getThickness());
        try {
            // Both ends are shifted by the origin; example: start (100,50) with origin (20,10) is
            // drawn at (80,40).
            PointF offsetStart = new PointF(this.getStart().getX() - origin.getX(), this.getStart().getY() - origin.getY());
            PointF offsetEnd = new PointF(this.getEnd().getX() - origin.getX(), this.getEnd().getY() - origin.getY());
            g.drawLine(p, offsetStart.copy(), offsetEnd.copy());
        } finally {
            if (p != null) {
                p.dispose();
            }
        }
    }

    public boolean intersects(LineSegment other) {
        PointF p = new PointF();
        // The one-element array carries the contact point out of intersectsAt; this method only
        // reports whether contact exists.
        PointF[] t3f = {p};
        boolean result = this.intersectsAt(other, t3f);
        t3f[0].copyTo(p);
        return result;
    }

    public boolean intersectsRect(RectangleF rect) {
        RectangleF intersection = RectangleF.intersect(rect.copy(), this.getPaddedBounds().copy()).copy();
        // The rectangle counts as touched when the overlap with the padded bounds has a nonzero
        // width or height.
        return intersection.getWidth() != 0.0f || intersection.getHeight() != 0.0f;
    }

    // Bounding box grown by half the thickness on every side.
    public RectangleF getPaddedBounds() {
        // Example: (10,5) to (30,5) with thickness 2 gives left 9, top 4, right 31, bottom 6.
        float t = this.getThickness() / 2.0f;
        return RectangleF.fromLTRB(this.getLeftPoint().getX() - t, this.getTopPoint().getY() - t, this.getRightPoint().getX() + t, this.getBottomPoint().getY() + t);
    }

    public boolean containsPoint(PointF point) {
        // Only one coordinate is compared, against the end point within the thickness, so the
        // position along the segment is not checked; example: a horizontal segment at y 5 with
        // thickness 1 contains (1000, 5.5).
        return this.isVertical() ? approxEqualsWithin(point.getX(), this.getEnd().getX(), this.thickness) : approxEqualsWithin(point.getY(), this.getEnd().getY(), this.thickness);
    }

    public void swapEnds() {
        PointF t = this.start.copy();
        this.end.copyTo(this.start);
        t.copyTo(this.end);
    }

    // Joins two vertical or two horizontal segments into one covering both.
    public static LineSegment Union(LineSegment l0, LineSegment l1) {
        // Both segments must be vertical or both horizontal; a null argument yields null and any
        // other mix throws.
        if (l0 == null || l1 == null) {
            return null;
        }
        LineSegment newLine;
        if (l0.isVertical() && l1.isVertical()) {
            float newMinY = MathHelper.min(l0.getTopPoint().getY(), l1.getTopPoint().getY());
            float newMaxY = MathHelper.max(l0.getBottomPoint().getY(), l1.getBottomPoint().getY());
            // Keeps l0's x and spans from the higher top to the lower bottom; example: (3,0)-(3,4)
            // with (3,6)-(3,2) gives (3,0)-(3,6). A gap between the inputs is covered as well.
            newLine = new LineSegment(new PointF(l0.getStart().getX(), newMinY), new PointF(l0.getStart().getX(), newMaxY));
        } else {
            if (!l0.isHorizontal() || !l1.isHorizontal()) {
                throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("Please report exception.");
            }
            float newMinX = MathHelper.min(l0.getLeftPoint().getX(), l1.getLeftPoint().getX());
            float newMaxX = MathHelper.max(l0.getRightPoint().getX(), l1.getRightPoint().getX());
            // Keeps l0's y; l1's y is not used.
            newLine = new LineSegment(new PointF(newMinX, l0.getStart().getY()), new PointF(newMaxX, l0.getStart().getY()));
        }
        // The larger thickness and level are kept, and the color comes from l0.
        newLine.setThickness(MathHelper.max(l0.getThickness(), l1.getThickness()));
        newLine.setLevel(MathHelper.maxOf(l0.getLevel(), l1.getLevel()));
        newLine.transformTo(l0.getTransform().copy());
        return newLine;
    }

    // Tests whether the segments touch within their combined thickness; the contact point goes to p[0].
    public boolean intersectsAt(LineSegment line, PointF[] p) {
        boolean anyIntersection = false;
        // p[0] is cleared first; if either segment is diagonal, no branch runs and the result is
        // false with p[0] still PointF.EMPTY.
        PointF.EMPTY.copyTo(p[0]);
        // Example: thicknesses 1 and 2 allow a gap of up to 3.
        float epsilon = this.getThickness() + line.getThickness();
        if (this.isHorizontal()) {
            if (line.isVertical()) {
                // The horizontal's y must fall in the vertical's y-range widened by epsilon, and
                // the vertical's x in the horizontal's x-range; example: (0,5)-(10,5) and
                // (12,0)-(12,20), both with thickness 1, have epsilon 2, and 12 <= 10 + 2 gives
                // contact at (12,5).
                anyIntersection = ((this.getStart().getY() >= line.getTopPoint().getY() - epsilon) && (this.getStart().getY() <= line.getBottomPoint().getY() + epsilon) && (line.getStart().getX() >= this.getLeftPoint().getX() - epsilon) && (line.getStart().getX() <= this.getRightPoint().getX() + epsilon));
                if (anyIntersection) {
                    p[0] = new PointF(line.getStart().getX(), this.getStart().getY());
                }
            } else if (line.isHorizontal()) {
                // Two horizontals touch when this left end is within epsilon of the other's right
                // end, or else this right end is near the other's left end.
                anyIntersection = FloatUtil.distance(this.getLeftPoint().copy(), line.getRightPoint().copy()) <= epsilon;
                if (anyIntersection) {
                    this.getLeftPoint().copyTo(p[0]);
                } else {
                    anyIntersection |= (FloatUtil.distance(this.getRightPoint().copy(), line.getLeftPoint().copy()) <= epsilon);
                    // In this branch p[0] receives the right end whether or not the second test
                    // passed.
                    this.getRightPoint().copyTo(p[0]);
                }
            }
        } else if (this.isVertical()) {
            if (line.isHorizontal()) {
                anyIntersection = ((line.getStart().getY() >= this.getTopPoint().getY() - epsilon) && (line.getStart().getY() <= this.getBottomPoint().getY() + epsilon) && (this.getStart().getX() >= line.getLeftPoint().getX() - epsilon) && (this.getStart().getX() <= line.getRightPoint().getX() + epsilon));
                if (anyIntersection) {
                    p[0] = new PointF(this.getStart().getX(), line.getStart().getY());
                }
            } else if (line.isVertical()) {
                // Vertical pairs mirror the horizontal case: this top against the other's bottom,
                // then this bottom against the other's top, with p[0] getting the bottom end in
                // the second case either way.
                anyIntersection = FloatUtil.distance(this.getTopPoint().copy(), line.getBottomPoint().copy()) <= epsilon;
                if (anyIntersection) {
                    this.getTopPoint().copyTo(p[0]);
                } else {
                    anyIntersection |= (FloatUtil.distance(this.getBottomPoint().copy(), line.getTopPoint().copy()) <= epsilon);
                    this.getBottomPoint().copyTo(p[0]);
                }
            }
        }
        return anyIntersection;
    }

    public static boolean approxEqualsPoint(PointF one, PointF two, float epsilon) {
        return approxEqualsWithin(one.getX(), two.getX(), epsilon) && approxEqualsWithin(one.getY(), two.getY(), epsilon);
    }

    public static boolean approxEquals(double one, double two) {
        // The tolerance is 0.01f widened to double, the same value as the default thickness.
        return approxEqualsWithin(one, two, 0.009999999776482582);
    }

    public static boolean approxEqualsWithin(double one, double two, double epsilon) {
        return FloatUtil.approxEquals(one, two, epsilon);
    }

    public static boolean isVerticalWith(PointF start, PointF end) {
        // A segment whose ends match on both axes is neither vertical nor horizontal; example:
        // (3,0)-(3.005,10) is vertical.
        return approxEquals(start.getX(), end.getX()) && !approxEquals(start.getY(), end.getY());
    }

    public static boolean isHorizontalWith(PointF start, PointF end) {
        return approxEquals(start.getY(), end.getY()) && !approxEquals(start.getX(), end.getX());
    }

    public static PointF minPointY(PointF one, PointF two) {
        // On equal coordinates minPointY returns two and maxPointY returns one, while minPointX
        // returns one and maxPointX returns two.
        return (one.getY() < two.getY()) ? one : two;
    }

    public static PointF maxPointY(PointF one, PointF two) {
        return (two.getY() > one.getY()) ? two : one;
    }

    public static PointF minPointX(PointF one, PointF two) {
        return (two.getX() < one.getX()) ? two : one;
    }

    public static PointF maxPointX(PointF one, PointF two) {
        return (one.getX() > two.getX()) ? one : two;
    }

    public com.aspose.python.pdf.internal.brushes.Color2 getTransform() {
        return this.transform;
    }

    public void transformTo(com.aspose.python.pdf.internal.brushes.Color2 c2) {
        // Writes c2's value into the existing color object rather than replacing the field.
        c2.copyTo(this.transform);
    }

    public PointF getStart() {
        return this.start;
    }

    public PointF getEnd() {
        return this.end;
    }

    public boolean isVertical() {
        return isVerticalWith(this.start.copy(), this.end.copy());
    }

    public boolean isHorizontal() {
        return isHorizontalWith(this.start.copy(), this.end.copy());
    }

    public PointF getTopPoint() {
        return minPointY(this.start.copy(), this.end.copy());
    }

    public PointF getBottomPoint() {
        return maxPointY(this.start.copy(), this.end.copy());
    }

    public PointF getLeftPoint() {
        return minPointX(this.start.copy(), this.end.copy());
    }

    PointF getRightPoint() {
        return maxPointX(this.start.copy(), this.end.copy());
    }

    static Comparator<LineSegment> getXComparator() {
        return LineSegment.xOrder;
    }

    static Comparator<LineSegment> getYComparator() {
        return LineSegment.yOrder;
    }

    float getThickness() {
        return this.thickness;
    }

    void setThickness(float value) {
        this.thickness = value;
    }

    // Orders by the first key; when those are nearly equal, the second key decides.
    public static int compareWithTolerance(float one, float two, float latitude, float longitude) {
        // Example: first keys nearly equal and second keys 3 and 7 give -1; when the first keys
        // differ, the result is never 0.
        if (FloatFormatter.nearlyEqual(one, two)) {
            return (latitude < longitude) ? -1 : ((latitude > longitude) ? 1 : 0);
        }
        return (one < two) ? -1 : 1;
    }

    private static class XComparator implements Comparator<LineSegment> {
        public int compare(LineSegment arg0, LineSegment arg1) {
            return this.compareByX(arg0, arg1);
        }

        public int compareByX(LineSegment s0, LineSegment s1) {
            // Orders by start x (not left x), then by top y.
            return compareWithTolerance(s0.getStart().getX(), s1.getStart().getX(), s0.getTopPoint().getY(), s1.getTopPoint().getY());
        }
    }

    static class YComparator implements Comparator<LineSegment> {
        public int compare(LineSegment lhs, LineSegment rhs) {
            return this.compareByY(lhs, rhs);
        }

        public int compareByY(LineSegment s0, LineSegment s1) {
            // Orders by start y, then by left x.
            return compareWithTolerance(s0.getStart().getY(), s1.getStart().getY(), s0.getLeftPoint().getX(), s1.getLeftPoint().getX());
        }
    }
}
