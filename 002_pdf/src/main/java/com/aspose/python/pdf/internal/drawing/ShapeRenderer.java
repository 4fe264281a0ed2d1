package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.graphics.StrokeContext;

/**
 * The stroke of drawing.GraphicsRenderer (render mode 0): a GDI+ pen for a plain stroke colour, or
 * no pen and the pattern that paints the stroke.
 */
public class ShapeRenderer implements StrokeContext {
    private final Pen pen;
    private final Object pattern;
    private float width;

    public ShapeRenderer(Pen pen, Object pattern) {
        this.pen = pen;
        this.pattern = pattern;
        this.width = pen == null ? 1.0F : pen.getWidth();
    }

    /** The pen, or null when a pattern paints the stroke. */
    public Pen getPen() {
        return pen;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public void setWidth(float value) {
        width = value;
        if (pen != null) {
            pen.setWidth(value);
        }
    }

    @Override
    public Object getPattern() {
        return pattern;
    }
}
