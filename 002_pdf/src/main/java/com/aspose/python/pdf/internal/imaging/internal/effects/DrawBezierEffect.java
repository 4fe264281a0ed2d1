/*
 * Holds the four points of one cubic Bezier segment and strokes it with the effect's pen. The
 * setters only store references, so the points are read when draw runs. Each draw builds a fresh
 * VectorPath from the points, converted by toPoint, and hands it to the context.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

/**
 * A cubic Bezier curve from start to end with two control points, drawn with a pen.
 */
public class DrawBezierEffect extends PenEffect {
    /**
     * An unset point is a new PointF rather than null.
     */
    private PointF start = new PointF();
    private PointF control1 = new PointF();
    private PointF control2 = new PointF();
    private PointF end = new PointF();

    public PointF getStart() {
        return start;
    }

    public void setStart(PointF value) {
        start = value;
    }

    public PointF getControl1() {
        return control1;
    }

    public void setControl1(PointF value) {
        control1 = value;
    }

    public PointF getControl2() {
        return control2;
    }

    public void setControl2(PointF value) {
        control2 = value;
    }

    public PointF getEnd() {
        return end;
    }

    public void setEnd(PointF value) {
        end = value;
    }

    @Override
    public void draw(GraphicsContext context) {
        VectorPath path = new VectorPath();
        // The order must stay start, control1, control2, end: the curve passes through the first
        // and last points only and is pulled toward the middle two.
        path.addBeziers(new FloatPoint[] {toPoint(start), toPoint(control1), toPoint(control2), toPoint(end)});
        context.drawShapeObject(getPen(), path);
    }
}
