/*
 * Stores points and a tension for a cardinal spline and strokes the spline with the pen. draw
 * creates an empty path, lets addCurve fill it, then draws it, so a subclass changes the kind of
 * curve by overriding addCurve alone, as the closed-curve subclass does.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

/**
 * An open cardinal spline through the points, drawn with a pen.
 */
public class DrawCurveEffect extends PenEffect {
    private PointF[] points;
    private float tension;

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        points = value;
    }

    public float getTension() {
        return tension;
    }

    public void setTension(float value) {
        tension = value;
    }

    @Override
    public void draw(GraphicsContext context) {
        VectorPath path = new VectorPath();
        addCurve(path);
        context.drawShapeObject(getPen(), path);
    }

    /**
     * Hook that receives an empty path, which is drawn right after this returns.
     */
    protected void addCurve(VectorPath path) {
        path.addOpenCardinalSpline(toPoints(points), tension);
    }
}
