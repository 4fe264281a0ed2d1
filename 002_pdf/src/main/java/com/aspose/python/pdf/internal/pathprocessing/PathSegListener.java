/*
 * Walks an SVG segment list and keeps the state that SVG needs to resolve each segment: the
 * current point, the start of the subpath, and the last control point of a cubic or of a
 * quadratic. Each visit method turns its segment into absolute coordinates and calls one of a few
 * private helpers. The helpers update that state first and then fire the matching abstract
 * callback, so subclasses see points that are already absolute. processPath resets the state, so
 * each list is walked independently of the one before.
 */
package com.aspose.python.pdf.internal.pathprocessing;

import com.aspose.python.pdf.internal.geometry2.GeometryUtils;
import com.aspose.python.pdf.internal.geometry2.PathSegVisitor;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegClosePath;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoRel;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * Reduces an SVG path to absolute move, line, cubic curve and close calls: relative segments are
 * made absolute, horizontal and vertical lines get both coordinates, quadratic and smooth curves
 * become cubic ones (the smooth control point is the reflection of the previous curve's last
 * control point, or the current point after any other segment), and arcs become cubic curves (a
 * line when a radius is zero, nothing when the end is the current point), as SVG's path rules
 * say.
 */
public abstract class PathSegListener extends PathSegVisitor {
    /**
     * Absolute position after the last segment; every relative coordinate is offset from it.
     */
    private PointF current = new PointF();
    /**
     * Where the last move went; a close makes this the current point again.
     */
    private PointF subpathStart = new PointF();
    /**
     * Second control point of the previous cubic, and null after any other segment, so an S or s
     * reflects it only directly after a cubic.
     */
    private PointF lastCubicControl;
    /**
     * Control point of the previous quadratic, smooth ones included, and null otherwise; only T
     * and t read it.
     */
    private PointF lastQuadControl;

    protected abstract void onMoveTo(PointF point);

    protected abstract void onLineTo(PointF point);

    protected abstract void onCurveTo(PointF point1, PointF point2, PointF point3);

    protected abstract void onClosePath();

    /**
     * Reset first, so that a list beginning with a relative move or a smooth curve does not pick
     * up points left by the previous list.
     */
    public void processPath(SVGPathSegList path) {
        current = new PointF();
        subpathStart = new PointF();
        lastCubicControl = null;
        lastQuadControl = null;
        visitList(path);
    }

    private void moveTo(float x, float y) {
        current = new PointF(x, y);
        subpathStart = current.duplicate();
        // A move ends curve continuity, so a smooth segment right after it uses the current point
        // as its first control point.
        lastCubicControl = null;
        lastQuadControl = null;
        onMoveTo(current.duplicate());
    }

    private void lineTo(float x, float y) {
        current = new PointF(x, y);
        // A line ends curve continuity in the same way as a move.
        lastCubicControl = null;
        lastQuadControl = null;
        onLineTo(current.duplicate());
    }

    private void cubicTo(PointF c1, PointF c2, PointF end) {
        current = end.duplicate();
        // Only the second control point is kept, because a following S or s reflects it through
        // the new current point.
        lastCubicControl = c2.duplicate();
        lastQuadControl = null;
        onCurveTo(c1.duplicate(), c2.duplicate(), end.duplicate());
    }

    private void quadTo(PointF control, PointF end) {
        // The cubic controls are computed from the old current point, so current changes only
        // after this call.
        PointF[] controls = GeometryUtils.quadToCubicControls(current.duplicate(), control.duplicate(), end.duplicate());
        current = end.duplicate();
        lastCubicControl = null;
        // The quadratic's own control point is kept, not the two cubic controls made from it,
        // because a following T or t reflects the quadratic control.
        lastQuadControl = control.duplicate();
        onCurveTo(controls[0], controls[1], end.duplicate());
    }

    private void smoothCubicTo(PointF c2, PointF end) {
        // After a cubic ending at (10, 0) with second control (8, 2), the reflection gives a first
        // control point of (12, -2).
        PointF c1 = lastCubicControl == null ? current.duplicate() : GeometryUtils.reflectPoint(lastCubicControl.duplicate(), current.duplicate());
        cubicTo(c1, c2, end);
    }

    private void smoothQuadTo(PointF end) {
        // After anything other than a quadratic, the control point is the current point, which
        // makes the quadratic a straight run to the end.
        PointF control = lastQuadControl == null ? current.duplicate() : GeometryUtils.reflectPoint(lastQuadControl.duplicate(), current.duplicate());
        quadTo(control, end);
    }

    private void arcTo(float rx, float ry, float angle, boolean largeArc, boolean sweep, float x, float y) {
        // One-element array through which arcToBeziers reports its outcome when it returns no
        // curves; status 0 is treated as the zero-radius case below.
        int[] status = new int[1];
        // Radii are passed as absolute values, so a negative radius acts like a positive one.
        GenericList<PointF> points = GeometryUtils.arcToBeziers(current.getX(), current.getY(), Math.abs(rx), Math.abs(ry),
                angle, largeArc, sweep, x, y, status);
        if (points == null) {
            // A zero radius draws a straight line; an arc ending where it starts draws nothing.
            if (status[0] == 0)
                lineTo(x, y);
            return;
        }
        // The result is read as triples of first control, second control and end point, one cubic
        // per triple. Each cubic starts where the previous one ended, and a final group of fewer
        // than three points is skipped.
        for (int i = 0; i + 2 < points.size(); i += 3)
            cubicTo(points.get_Item(i), points.get_Item(i + 1), points.get_Item(i + 2));
    }

    /**
     * Offsets a relative pair by the current point. Visit methods call it before any helper moves
     * current, so every point of one segment shares the same origin.
     */
    private PointF abs(float dx, float dy) {
        return new PointF(current.getX() + dx, current.getY() + dy);
    }

    @Override
    protected void visitMovetoAbs(SVGPathSegMovetoAbs seg) {
        moveTo(seg.getX(), seg.getY());
    }

    @Override
    protected void visitMovetoRel(SVGPathSegMovetoRel seg) {
        // Offset from the current point, which after a close is the start of the closed subpath.
        moveTo(current.getX() + seg.getX(), current.getY() + seg.getY());
    }

    @Override
    protected void visitLinetoAbs(SVGPathSegLinetoAbs seg) {
        lineTo(seg.getX(), seg.getY());
    }

    @Override
    protected void visitLinetoRel(SVGPathSegLinetoRel seg) {
        lineTo(current.getX() + seg.getX(), current.getY() + seg.getY());
    }

    @Override
    protected void visitLinetoHorizontalAbs(SVGPathSegLinetoHorizontalAbs seg) {
        // A horizontal line keeps the current y.
        lineTo(seg.getX(), current.getY());
    }

    @Override
    protected void visitLinetoHorizontalRel(SVGPathSegLinetoHorizontalRel seg) {
        lineTo(current.getX() + seg.getX(), current.getY());
    }

    @Override
    protected void visitLinetoVerticalAbs(SVGPathSegLinetoVerticalAbs seg) {
        // A vertical line keeps the current x.
        lineTo(current.getX(), seg.getY());
    }

    @Override
    protected void visitLinetoVerticalRel(SVGPathSegLinetoVerticalRel seg) {
        lineTo(current.getX(), current.getY() + seg.getY());
    }

    @Override
    protected void visitCurvetoCubicAbs(SVGPathSegCurvetoCubicAbs seg) {
        cubicTo(new PointF(seg.getX1(), seg.getY1()), new PointF(seg.getX2(), seg.getY2()), new PointF(seg.getX(), seg.getY()));
    }

    @Override
    protected void visitCurvetoCubicRel(SVGPathSegCurvetoCubicRel seg) {
        // All three points are offset from the same start, because abs reads current before
        // cubicTo moves it.
        cubicTo(abs(seg.getX1(), seg.getY1()), abs(seg.getX2(), seg.getY2()), abs(seg.getX(), seg.getY()));
    }

    @Override
    protected void visitCurvetoCubicSmoothAbs(SVGPathSegCurvetoCubicSmoothAbs seg) {
        smoothCubicTo(new PointF(seg.getX2(), seg.getY2()), new PointF(seg.getX(), seg.getY()));
    }

    @Override
    protected void visitCurvetoCubicSmoothRel(SVGPathSegCurvetoCubicSmoothRel seg) {
        smoothCubicTo(abs(seg.getX2(), seg.getY2()), abs(seg.getX(), seg.getY()));
    }

    @Override
    protected void visitCurvetoQuadraticAbs(SVGPathSegCurvetoQuadraticAbs seg) {
        quadTo(new PointF(seg.getX1(), seg.getY1()), new PointF(seg.getX(), seg.getY()));
    }

    @Override
    protected void visitCurvetoQuadraticRel(SVGPathSegCurvetoQuadraticRel seg) {
        quadTo(abs(seg.getX1(), seg.getY1()), abs(seg.getX(), seg.getY()));
    }

    @Override
    protected void visitCurvetoQuadraticSmoothAbs(SVGPathSegCurvetoQuadraticSmoothAbs seg) {
        smoothQuadTo(new PointF(seg.getX(), seg.getY()));
    }

    @Override
    protected void visitCurvetoQuadraticSmoothRel(SVGPathSegCurvetoQuadraticSmoothRel seg) {
        smoothQuadTo(abs(seg.getX(), seg.getY()));
    }

    @Override
    protected void visitArcAbs(SVGPathSegArcAbs seg) {
        arcTo(seg.getR1(), seg.getR2(), seg.getAngle(), seg.getLargeArcFlag(), seg.getSweepFlag(), seg.getX(), seg.getY());
    }

    @Override
    protected void visitArcRel(SVGPathSegArcRel seg) {
        // Only the end point is relative; the radii, the angle and the flags are used as given.
        arcTo(seg.getR1(), seg.getR2(), seg.getAngle(), seg.getLargeArcFlag(), seg.getSweepFlag(),
                current.getX() + seg.getX(), current.getY() + seg.getY());
    }

    @Override
    protected void visitClosePath(SVGPathSegClosePath seg) {
        // Relative segments after a close are measured from the subpath start, and the close also
        // ends curve continuity.
        current = subpathStart.duplicate();
        lastCubicControl = null;
        lastQuadControl = null;
        onClosePath();
    }
}
