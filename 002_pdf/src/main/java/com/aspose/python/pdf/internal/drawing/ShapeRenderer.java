package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.graphics.ShapeContext;
import com.aspose.python.pdf.internal.graphics.StrokeContext;
import com.aspose.python.pdf.internal.paint.PatternSource;
import com.aspose.python.pdf.internal.paint.ShadingPaint;
import com.aspose.python.pdf.internal.renderer.BaseRenderer;

/**
 * The stroke of drawing.GraphicsRenderer (render mode 0): a GDI+ pen for a plain stroke colour, or
 * no pen and the pattern that paints the stroke (its paint is made for the renderer when the stroke
 * is painted, prepare(shape, width, height), and gives the pen, getPatternPaint().createPen(bounds, width)).
 */
public class ShapeRenderer implements StrokeContext {
    private final Pen pen;
    private final Object pattern;
    private final BaseRenderer renderer;
    private final float opacity;
    private ShadingPaint paint;
    private float width;

    public ShapeRenderer(Pen pen, Object pattern) {
        this(pen, pattern, null, 1.0F);
    }

    /** A stroke painted by the pattern in the renderer, at the stroke opacity. */
    public ShapeRenderer(Pen pen, Object pattern, BaseRenderer renderer, float opacity) {
        this.pen = pen;
        this.pattern = pattern;
        this.renderer = renderer;
        this.opacity = opacity;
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

    /** A pattern stroke makes its pattern's paint for the renderer (whose page it is); a plain stroke has its pen. */
    @Override
    public void prepare(ShapeContext shape, float pageWidth, float pageHeight) {
        if (pattern instanceof PatternSource && renderer != null) {
            paint = ((PatternSource) pattern).createPaint(renderer, opacity, true, new Integer[] { Integer.valueOf(0) });
        }
    }

    /** The pattern's paint made by prepare(shape, width, height); null for a plain stroke. */
    public ShadingPaint getPatternPaint() {
        return paint;
    }
}
