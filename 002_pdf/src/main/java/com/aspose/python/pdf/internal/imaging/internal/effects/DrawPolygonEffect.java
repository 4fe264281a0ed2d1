/*
 * Strokes a closed outline through the stored points: draw converts them with toPoints, adds them
 * to a new path as one polygon and draws it with the pen, so the last point joins back to the
 * first.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

/**
 * The closed outline through the points, drawn with a pen.
 */
public class DrawPolygonEffect extends PenEffect {
    private PointF[] points;

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        points = value;
    }

    @Override
    public void draw(GraphicsContext context) {
        VectorPath path = new VectorPath();
        path.addPolygon(toPoints(points));
        context.drawShapeObject(getPen(), path);
    }
}
