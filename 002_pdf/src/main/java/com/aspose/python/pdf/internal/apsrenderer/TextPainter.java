package com.aspose.python.pdf.internal.apsrenderer;

import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.graphics.TextContext;
import com.aspose.python.pdf.internal.paint.ShadingPaint;

/**
 * The fill of apsrenderer.ContentRenderer (render mode 1): an APS brush for a plain fill colour, or
 * the paint of a pattern fill colour (then the brush is null).
 */
public class TextPainter implements TextContext {
    private final ColorNode fill;
    private final ShadingPaint painter;
    private final Object span;

    public TextPainter(ColorNode fill, ShadingPaint painter, Object span) {
        this.fill = fill;
        this.painter = painter;
        this.span = span;
    }

    /** The brush, or null for a pattern fill. */
    public ColorNode getFill() {
        return fill;
    }

    /** The pattern's paint, or null for a plain fill colour. */
    public ShadingPaint getPainter() {
        return painter;
    }

    @Override
    public Object getSpan() {
        return span;
    }

    @Override
    public void dispose() {
    }
}
