/*
 * Builds a vector path holding just rect and passes it with the converted brush to the graphics
 * context to paint.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The inside of rect, painted with a brush.
 */
public class FillRectangleEffect extends BrushEffect {
    /**
     * Starts as a new rectangle, so draw can run before setRect; setRect keeps the caller's
     * object, so changing that object later changes what is drawn.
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
        path.addRectangle(rect);
        context.drawTextShape(toBrush(getBrush()), path);
    }
}
