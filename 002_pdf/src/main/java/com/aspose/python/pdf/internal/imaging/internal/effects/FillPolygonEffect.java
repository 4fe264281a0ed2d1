/*
 * draw creates a vector path that carries fillMode, adds the converted points as one polygon, and
 * passes the path with the converted brush to the graphics context.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

/**
 * The inside of the polygon through the points, painted with a brush under the fill mode (0
 * alternate, 1 winding).
 */
public class FillPolygonEffect extends BrushEffect {
    private PointF[] points;
    /**
     * Handed unchanged to the VectorPath constructor; nothing here limits it to 0 or 1.
     */
    private int fillMode;

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        points = value;
    }

    public int getFillMode() {
        return fillMode;
    }

    public void setFillMode(int value) {
        fillMode = value;
    }

    @Override
    public void draw(GraphicsContext context) {
        // The fill mode decides which overlapping areas count as inside: the centre of a
        // self-crossing star is filled under winding and left empty under alternate.
        VectorPath path = new VectorPath(fillMode);
        path.addPolygon(toPoints(points));
        context.drawTextShape(toBrush(getBrush()), path);
    }
}
