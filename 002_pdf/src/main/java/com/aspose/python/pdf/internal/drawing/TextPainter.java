package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.drawing2.BasePaint;
import com.aspose.python.pdf.internal.graphics.TextContext;
import com.aspose.python.pdf.internal.paint.ShadingPaint;

/**
 * The fill of drawing.GraphicsRenderer (render mode 0): a GDI+ brush for a plain fill colour, or the
 * paint of a pattern fill colour (then the brush is null).
 */
public class TextPainter implements TextContext {
    private final BasePaint fill;
    private final ShadingPaint painter;
    private final Object span;

    public TextPainter(BasePaint fill, ShadingPaint painter, Object span) {
        this.fill = fill;
        this.painter = painter;
        this.span = span;
    }

    /** The brush, or null for a pattern fill. */
    public BasePaint getFill() {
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
        if (fill != null) {
            fill.dispose();
        }
    }
}
