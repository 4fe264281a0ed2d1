package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

/**
 * The inside of the closed cardinal spline through the points, painted with a brush. offset is
 * what ImageGraphics passes in the fill mode's place (0 alternate, 1 winding), and the path is
 * filled under it.
 */
public class FillClosedCurveEffect extends BrushEffect {
    private int offset;
    private PointF[] points;
    private float tension;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        offset = value;
    }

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
        VectorPath path = new VectorPath(offset);
        path.addCardinalSpline(toPoints(points), tension);
        context.drawTextShape(toBrush(getBrush()), path);
    }
}
