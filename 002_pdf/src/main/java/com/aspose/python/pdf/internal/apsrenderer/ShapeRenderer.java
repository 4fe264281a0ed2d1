package com.aspose.python.pdf.internal.apsrenderer;

import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.graphics.ShapeContext;
import com.aspose.python.pdf.internal.graphics.StrokeContext;

/**
 * The stroke of apsrenderer.ContentRenderer (render mode 1): an APS pen for a plain stroke colour, or,
 * for a pattern stroke colour, a pen whose brush the renderer sets from the pattern's paint.
 */
public class ShapeRenderer implements StrokeContext {
    private final DrPen pen;
    private final Object pattern;

    public ShapeRenderer(DrPen pen, Object pattern) {
        this.pen = pen;
        this.pattern = pattern;
    }

    public DrPen getPen() {
        return pen;
    }

    @Override
    public float getWidth() {
        return pen.getWidth();
    }

    @Override
    public void setWidth(float value) {
        pen.setWidth(value);
    }

    @Override
    public Object getPattern() {
        return pattern;
    }

    /** Nothing to ready: ContentRenderer.paintPath sets the pen's brush from the pattern's paint. */
    @Override
    public void prepare(ShapeContext shape, float pageWidth, float pageHeight) {
    }
}
