/*
 * Holds a cubic Bezier curve as four points, with value-style copying, equality decided by the
 * points, and flattening into quadratic Bezier pieces. flatten copies the curve and subdivides it
 * by repeated halving in split until the detail counter reaches 2. It then turns each cubic piece
 * into a quadratic with toSegment. The three-point constructor raises a quadratic curve to an
 * equivalent cubic, so callers with quadratic data can use the same type.
 */
package com.aspose.python.pdf.internal.curves;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class CubicBezier extends com.aspose.python.pdf.internal.runtime.ObjectBase {

    private com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF start = new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF();
    private com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF control1 = new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF();
    private com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF control2 = new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF();
    private com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF end = new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF();

    public CubicBezier() {
        super();
    }

    /**
     * Degree elevation from quadratic to cubic: each new control point lies two thirds of the way
     * from an end point toward the single control point. Example: start (0,0), control (3,3) and
     * end (6,0) give controls (2,2) and (4,2).
     */
    public CubicBezier(com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF start, com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF control, com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF end) {
        start.copyTo(this.start);
        control1 = new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF(
                weightedAverage(start.getX(), control.getX()),
                weightedAverage(start.getY(), control.getY()));
        control2 = new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF(
                weightedAverage(end.getX(), control.getX()),
                weightedAverage(end.getY(), control.getY()));
        end.copyTo(this.end);
    }

    /**
     * Returns (a + 2b) / 3, the point two thirds of the way from a to b; for example, a 0 and b 3
     * give 2.
     */
    private static float weightedAverage(float a, float b) {
        return (a + 2 * b) / 3.0f;
    }

    // Approximates the curve by quadratic segments after recursive subdivision.
    private static QuadraticBezier[] flattenToSegments(CubicBezier curve) {
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<CubicBezier> points = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<>();
        // With detail 4 the curve is halved, then each half is halved again at detail 2, where the
        // recursion stops. The list therefore ends with 4 cubic pieces in curve order, and the
        // result holds 4 quadratics.
        subdivide(curve.copy(), 4, points);
        QuadraticBezier[] segments = (QuadraticBezier[]) SystemArray.unwrap(com.aspose.python.pdf.internal.ms.System.SystemArray.newArray(TypeHelper.typeOf(QuadraticBezier.class), points.size()));

        for (int i = 0; i < points.size(); i++) {
            toSegment(points.get_Item(i).copy()).copyTo(segments[i]);
        }

        return segments;
    }

    /**
     * Approximates a cubic piece by a quadratic with the same end points and a control at the
     * midpoint of the two cubic controls; the error shrinks as the pieces get shorter, which is
     * why subdivision runs first.
     */
    private static QuadraticBezier toSegment(CubicBezier curve) {
        QuadraticBezier segment = new QuadraticBezier();
        segment.setStart(curve.getStart().copy());
        segment.setControl(midpoint(curve.getControl1().copy(), curve.getControl2().copy()).copy());
        segment.setEnd(curve.getEnd().copy());
        return segment;
    }

    /**
     * Recursively splits the curve and appends the leaf pieces to points in left-to-right order.
     * detail halves at each level and splitting stops once it is 2 or less, so detail 4 gives 4
     * pieces and detail 8 gives 8; any detail at or below 2 still yields one split into 2 pieces.
     */
    private static void subdivide(final CubicBezier curve, final int detail, com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<CubicBezier> points) {
        CubicBezier[] segments = split(curve.copy());

        if (detail > 2) {
            final int newDetail = detail / 2;

            for (final CubicBezier segment : segments) {
                subdivide(segment.copy(), newDetail, points);
            }
            return;
        }

        for (final CubicBezier segment : segments) {
            points.addItem(segment.copy());
        }
    }

    // Splits the curve into two halves at its parameter midpoint.
    private static CubicBezier[] split(CubicBezier curve) {
        CubicBezier[] segments = (CubicBezier[]) SystemArray.unwrap(SystemArray.newArray(TypeHelper.typeOf(CubicBezier.class), 2));
        // De Casteljau construction at t = 0.5: take midpoints of the control polygon, then
        // midpoints of those, then the final midpoint mid0123, which lies on the curve and is
        // shared by both halves. Example: (0,0), (0,4), (4,4), (4,0) give mid0123 (2,3).
        final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF mid01 = midpoint(curve.getStart().copy(), curve.getControl1().copy()).copy();
        final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF mid12 = midpoint(curve.getControl1().copy(), curve.getControl2().copy()).copy();
        final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF mid23 = midpoint(curve.getControl2().copy(), curve.getEnd().copy()).copy();
        final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF mid012 = midpoint(mid01.copy(), mid12.copy()).copy();
        final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF mid123 = midpoint(mid12.copy(), mid23.copy()).copy();
        com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF mid0123 = midpoint(mid012.copy(), mid123.copy()).copy();

        segments[0] = new CubicBezier();
        segments[0].setStart(curve.getStart().copy());
        segments[0].setControl1(mid01.copy());
        segments[0].setControl2(mid012.copy());
        segments[0].setEnd(mid0123.copy());

        segments[1] = new CubicBezier();
        segments[1].setStart(mid0123.copy());
        segments[1].setControl1(mid123.copy());
        segments[1].setControl2(mid23.copy());
        segments[1].setEnd(curve.getEnd().copy());

        return segments;
    }

    private static com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF midpoint(com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF a, com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF b) {
        return new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF((a.getX() + b.getX()) / 2,
                (a.getY() + b.getY()) / 2);
    }

    /**
     * Calls equals on a, so equality is decided point by point.
     */
    public static boolean areEqual(CubicBezier a, CubicBezier b) {
        return a.equals(b);
    }

    public com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF getStart() {
        return start;
    }

    public void setStart(com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF value) {
        value.copyTo(this.start);
    }

    public com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF getControl1() {
        return control1;
    }

    public void setControl1(com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF value) {
        value.copyTo(this.control1);
    }

    public com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF getControl2() {
        return control2;
    }

    public void setControl2(com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF value) {
        value.copyTo(this.control2);
    }

    public com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF getEnd() {
        return end;
    }

    public void setEnd(com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF value) {
        value.copyTo(this.end);
    }

    /**
     * Works on a copy of this curve and always returns 4 quadratic segments, because the detail
     * passed to subdivide is fixed at 4.
     */
    public QuadraticBezier[] flatten() {
        return flattenToSegments(copy());
    }

    /**
     * Copies each of the four points into the matching point of target through PointF.copyTo;
     * target's fields keep their own point objects.
     */
    public void copyTo(CubicBezier target) {
        this.start.copyTo(target.start);
        this.control1.copyTo(target.control1);
        this.control2.copyTo(target.control2);
        this.end.copyTo(target.end);
    }

    public CubicBezier copy() {
        CubicBezier rValue = new CubicBezier();
        this.copyTo(rValue);
        return rValue;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * All four points must match, compared with ObjectHelper.areEqual in the order start,
     * control1, control2, end.
     */
    private boolean pointsEqual(CubicBezier other) {
        return ObjectHelper.areEqual(other.start, this.start)
                && ObjectHelper.areEqual(other.control1,
                        this.control1)
                && ObjectHelper.areEqual(other.control2,
                        this.control2)
                && ObjectHelper.areEqual(other.end, this.end);
    }

    /**
     * Null returns false and the same reference returns true before any point comparison; objects
     * of any other type return false.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        } else if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        return !(obj instanceof CubicBezier) ? false : pointsEqual(
                (CubicBezier) obj);
    }

    /**
     * Same as clone: returns the result of copy().
     */
    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * target must be a CubicBezier; any other type makes the cast throw ClassCastException.
     */
    @Override
    public void CloneTo(Object target) {
        this.copyTo((CubicBezier) target);
    }
}
