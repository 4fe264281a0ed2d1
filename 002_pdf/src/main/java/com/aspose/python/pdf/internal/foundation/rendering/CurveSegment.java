package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.curves.CubicBezier;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.SystemType;

/*
 * Leaf node of a path figure: one cubic Bezier curve from its start point through two control
 * points to its end point.
 */
public class CurveSegment extends ApsNode {
    private final CubicBezier mCurve;

    public CurveSegment(PointF start, PointF control1, PointF control2, PointF end) {
        mCurve = new CubicBezier();
        mCurve.setStart(start);
        mCurve.setControl1(control1);
        mCurve.setControl2(control2);
        mCurve.setEnd(end);
    }

    /**
     * The curve from four points: start, first control, second control, end.
     */
    public CurveSegment(PointF[] points) {
        this(points[0], points[1], points[2], points[3]);
    }

    public CurveSegment(CubicBezier curve) {
        mCurve = curve;
    }

    /**
     * The segment's own curve; changes to it change the segment.
     */
    public CubicBezier getCurve() {
        return mCurve;
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitBezierSegment(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitBezierSegment(this);
    }

    /**
     * A segment has no child nodes.
     */
    @Override
    public ApsNode findChildren(SystemType target) {
        return null;
    }

    /**
     * Widens the two corner points by the start, control and end points (the curve lies inside
     * their hull), transformed by the matrix when one is given.
     */
    @Override
    public void calcMinMaxPoints(PointF[] theMinPoint, PointF[] theMaxPoint, Matrix2 theMatrix) {
        PointF[] points = { mCurve.getStart(), mCurve.getControl1(), mCurve.getControl2(), mCurve.getEnd() };
        for (PointF point : points) {
            PointF p = theMatrix != null ? theMatrix.transformPoint(point) : point;
            theMinPoint[0] = new PointF(Math.min(theMinPoint[0].getX(), p.getX()), Math.min(theMinPoint[0].getY(), p.getY()));
            theMaxPoint[0] = new PointF(Math.max(theMaxPoint[0].getX(), p.getX()), Math.max(theMaxPoint[0].getY(), p.getY()));
        }
    }
}
