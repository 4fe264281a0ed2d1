/*
 * Strokes the outline of the ellipse that fits the stored rectangle: draw builds a new path
 * holding that one ellipse and draws it with the pen.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The outline of the ellipse in rect, drawn with a pen.
 */
public class DrawEllipseEffect extends PenEffect {
    /**
     * Defaults to a new RectangleF, so draw sees null only when setRect was given null.
     */
    private RectangleF rect = new RectangleF();

    public RectangleF getRect() {
        return rect;
    }

    public void setRect(RectangleF value) {
        rect = value;
    }

    @Override
    public void draw(GraphicsContext context) {
        VectorPath path = new VectorPath();
        path.addEllipse(rect);
        context.drawShapeObject(getPen(), path);
    }
}
