/*
 * Builds a vector path holding the ellipse inscribed in rect, then hands it with the converted
 * brush to the graphics context to paint.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The inside of the ellipse in rect, painted with a brush.
 */
public class FillEllipseEffect extends BrushEffect {
    /**
     * Starts as a new rectangle, so draw has something to use before setRect is called; setRect
     * keeps the caller's object itself.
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
        context.drawTextShape(toBrush(getBrush()), path);
    }
}
