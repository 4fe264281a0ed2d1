package com.aspose.python.pdf.internal.renderer;

import com.aspose.python.pdf.internal.drawing.Matrix2;
import com.aspose.python.pdf.internal.drawing.PathShape;
import com.aspose.python.pdf.internal.drawing.ShapeRenderer;
import com.aspose.python.pdf.internal.drawing.TextPainter;
import com.aspose.python.pdf.internal.drawing.TransformMatrix;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.GlyphBounds;
import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.graphics.GlyphItem;
import com.aspose.python.pdf.internal.graphics.ShapeContext;
import com.aspose.python.pdf.internal.graphics.StrokeContext;
import com.aspose.python.pdf.internal.graphics.TextContext;
import com.aspose.python.pdf.internal.graphics.TextRun;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.paint.ColorValue;
import com.aspose.python.pdf.internal.paint.PatternSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the values a page renderer works with, for its render mode (BaseRenderer.getRenderMode():
 * 0 the raster renderer drawing.GraphicsRenderer, 1 the APS renderer apsrenderer.ContentRenderer).
 * Matrices of both modes are drawing.Matrix2 (a TransformMatrix over the GDI+ matrix). Paths, pens and
 * fills are drawing.PathShape, ShapeRenderer, TextPainter (GDI+ path, pen, brush) in mode 0 and their
 * namesakes in apsrenderer (APS path node, DrPen, ColorNode) in mode 1.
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
            case 1:
                return new com.aspose.python.pdf.internal.apsrenderer.PathShape();
            default:
                throw new ArgumentOutOfRangeException("renderMode");
        }
    }

    /**
     * The clip of a new graphics state: the whole page for the bitmap renderer; none (null) for the APS
     * renderer, which clips with the groups of its node tree.
     */
    public static ClipContext createClip(int renderMode) {
        switch (renderMode) {
            case 0:
                return new com.aspose.python.pdf.internal.drawing.RegionClip();
            case 1:
                return null;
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
                    return new ShapeRenderer(null, color, renderer, opacity);
                }
                return new ShapeRenderer(new Pen(color.toColor(), 1.0F), null);
            case 1:
                // The APS pen always exists: for a pattern, ContentRenderer.paintPath sets its brush
                // from the pattern's paint.
                return new com.aspose.python.pdf.internal.apsrenderer.ShapeRenderer(new DrPen(toDrColor(color), 1.0F),
                        color instanceof PatternSource ? color : null);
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
            case 1:
                if (color instanceof PatternSource) {
                    return new com.aspose.python.pdf.internal.apsrenderer.TextPainter(null,
                            ((PatternSource) color).createPaint(renderer, opacity, false, new Integer[] { Integer.valueOf(0) }), null);
                }
                return new com.aspose.python.pdf.internal.apsrenderer.TextPainter(new ColorNode(toDrColor(color)), null, null);
            default:
                throw new ArgumentOutOfRangeException("renderMode");
        }
    }

    /** The colour as an opaque APS colour; ColorValue.NONE (a colour that marks nothing) as a transparent one. */
    private static DrColor toDrColor(ColorValue color) {
        return DrColor.fromArgb(color == ColorValue.NONE ? 0 : 255, color.getRed(), color.getGreen(), color.getBlue());
    }

    /** createFillPaint without a renderer (a pattern's paint then has no renderer state to read). */
    public static TextContext createFillPaint(ColorValue color, float opacity, int renderMode) {
        return createFillPaint(color, opacity, renderMode, null);
    }
    /**
     * The evaluation watermark as a text run the renderer shows (BaseRenderer.transformWatermark): the
     * text's characters as glyphs of the font, each advancing by its advance width at the font size
     * (text space units). The APS renderer (mode 1) makes its text element of the run as of any run.
     */
    public static TextRun createWatermark(BaseRenderer renderer, String text, FontDefinition2 font, double fontSize) {
        switch (renderer.getRenderMode()) {
            case 0:
            case 1:
                List<GlyphItem> glyphs = new ArrayList<GlyphItem>();
                for (int i = 0; i < text.length(); i++) {
                    GlyphCode code = font.getGlyphTable().getGlyph(text.charAt(i));
                    double advance = font.advanceOf(code) * fontSize / font.getUnitsPerEm();
                    glyphs.add(new PlainGlyph(code, new GlyphBounds(0.0, 0.0, advance, 0.0), i));
                }
                return new PlainTextRun(font, text, glyphs);
            default:
                throw new ArgumentOutOfRangeException("renderMode");
        }
    }

    /**
     * A run of glyphs of the font, the i-th advancing by advances[i] (text space units); text holds
     * one character for each glyph (the one a substitute font draws it with).
     */
    public static TextRun createTextRun(FontDefinition2 font, String text, GlyphCode[] codes, double[] advances) {
        List<GlyphItem> glyphs = new ArrayList<GlyphItem>();
        for (int i = 0; i < codes.length; i++) {
            glyphs.add(new PlainGlyph(codes[i], new GlyphBounds(0.0, 0.0, advances[i], 0.0), i));
        }
        return new PlainTextRun(font, text, glyphs);
    }

    /** A horizontal run of glyphs, in order. */
    private static final class PlainTextRun implements TextRun, TextRun.GlyphList {
        private final FontDefinition2 font;
        private final String text;
        private final List<GlyphItem> glyphs;

        PlainTextRun(FontDefinition2 font, String text, List<GlyphItem> glyphs) {
            this.font = font;
            this.text = text;
            this.glyphs = glyphs;
        }

        @Override
        public FontDefinition2 getFont() {
            return font;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public GlyphList getGlyphs() {
            return this;
        }

        @Override
        public boolean isHorizontal() {
            return true;
        }

        /** The run has no flags. */
        @Override
        public int getFlags() {
            return 0;
        }

        @Override
        public Iterable<GlyphItem> getItems() {
            return glyphs;
        }
    }

    /** A glyph with no extra spacing. */
    private static final class PlainGlyph implements GlyphItem {
        private final GlyphCode code;
        private final GlyphBounds metrics;
        private final int index;

        PlainGlyph(GlyphCode code, GlyphBounds metrics, int index) {
            this.code = code;
            this.metrics = metrics;
            this.index = index;
        }

        @Override
        public GlyphCode getCode() {
            return code;
        }

        @Override
        public GlyphBounds getMetrics() {
            return metrics;
        }

        @Override
        public double getSpacing() {
            return 0.0;
        }

        @Override
        public int getIndex() {
            return index;
        }
    }
}
