package com.aspose.python.pdf.internal.renderer;

import com.aspose.python.pdf.internal.drawing.Matrix2;
import com.aspose.python.pdf.internal.drawing.PathShape;
import com.aspose.python.pdf.internal.drawing.ShapeRenderer;
import com.aspose.python.pdf.internal.drawing.TextPainter;
import com.aspose.python.pdf.internal.drawing.TransformMatrix;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.graphics.ShapeContext;
import com.aspose.python.pdf.internal.graphics.StrokeContext;
import com.aspose.python.pdf.internal.graphics.TextContext;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.paint.ColorValue;
import com.aspose.python.pdf.internal.paint.PatternSource;

/**
 * Creates the values a page renderer works with, for its render mode (BaseRenderer.getRenderMode():
 * 0 the raster renderer drawing.GraphicsRenderer, 1 the APS renderer apsrenderer.ContentRenderer).
 * Matrices of both modes are drawing.Matrix2 (a TransformMatrix over the GDI+ matrix). Paths, pens and
 * fills exist for mode 0 (drawing.PathShape, ShapeRenderer, TextPainter); mode 1's (apsrenderer's) are
 * not written yet.
 */
public final class RenderHelper {
    private RenderHelper() {
    }

    /** The output matrix a renderer starts with when its caller gives none: the identity. */
    public static TransformMatrix createCanvas(int renderMode) {
        return new Matrix2();
    }

    public static TransformMatrix createMatrix(float a, float b, float c, float d, float e, float f, int renderMode) {
        return new Matrix2(a, b, c, d, e, f);
    }

    public static PointD createPoint(int renderMode, float x, float y) {
        return new PointD(x, y);
    }

    /** An empty path. */
    public static ShapeContext createShapeContext(int renderMode) {
        switch (renderMode) {
            case 0:
                return new PathShape();
            default:
                throw new ArgumentOutOfRangeException("renderMode");
        }
    }

    /**
     * The pen for the stroke colour: a plain colour gives an opaque pen of width 1 (the renderers apply
     * the width and the opacity themselves); a pattern gives no pen, only the pattern.
     */
    public static StrokeContext createStrokePaint(ColorValue color, float opacity, int renderMode, BaseRenderer renderer) {
        switch (renderMode) {
            case 0:
                if (color instanceof PatternSource) {
                    return new ShapeRenderer(null, color);
                }
                return new ShapeRenderer(new Pen(color.toColor(), 1.0F), null);
            default:
                throw new ArgumentOutOfRangeException("renderMode");
        }
    }

    /**
     * The fill for the fill colour: a plain colour gives an opaque brush (the renderers apply the
     * opacity themselves); a pattern gives the pattern's paint at the given opacity.
     */
    public static TextContext createFillPaint(ColorValue color, float opacity, int renderMode, BaseRenderer renderer) {
        switch (renderMode) {
            case 0:
                if (color instanceof PatternSource) {
                    return new TextPainter(null,
                            ((PatternSource) color).createPaint(renderer, opacity, false, new Integer[] { Integer.valueOf(0) }), null);
                }
                return new TextPainter(new ClippedFill(color.toColor()), null, null);
            default:
                throw new ArgumentOutOfRangeException("renderMode");
        }
    }

    /** createFillPaint without a renderer (a pattern's paint then has no renderer state to read). */
    public static TextContext createFillPaint(ColorValue color, float opacity, int renderMode) {
        return createFillPaint(color, opacity, renderMode, null);
    }
}
