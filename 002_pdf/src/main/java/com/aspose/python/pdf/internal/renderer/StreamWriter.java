package com.aspose.python.pdf.internal.renderer;

import com.aspose.python.pdf.internal.font.OutlineSink;
import com.aspose.python.pdf.internal.graphics.ShapeContext;

/**
 * The outline sink a glyph writer draws a glyph into: every figure it receives goes into the given
 * shape, which the page renderer then fills, strokes or clips with.
 */
public class StreamWriter implements OutlineSink {
    private final ShapeContext shape;

    public StreamWriter(ShapeContext shape) {
        this.shape = shape;
    }

    public ShapeContext getShape() {
        return shape;
    }

    public void moveTo(float x, float y) {
        shape.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        shape.lineTo(x, y);
    }

    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        shape.curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void closePath() {
        shape.closePath();
    }
}
