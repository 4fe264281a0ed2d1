package com.aspose.python.pdf.internal.brushes;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * The metrics of one font at one size, in points: glyph widths, ascent and descent.
 */
public class FontMetrics2 {
    private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

    private final Font font;

    /**
     * Font style bits: 1 bold, 2 italic. A family that is not installed falls back to the platform's
     * serif font.
     */
    public FontMetrics2(String family, int style, float size) {
        int awtStyle = ((style & 1) != 0 ? Font.BOLD : 0) | ((style & 2) != 0 ? Font.ITALIC : 0);
        this.font = new Font(family == null ? Font.SERIF : family, awtStyle, 1).deriveFont(size);
    }

    public float getSize() {
        return font.getSize2D();
    }

    public float getCharWidth(char c) {
        return (float) font.getStringBounds(String.valueOf(c), RENDER_CONTEXT).getWidth();
    }

    public float getStringWidth(String text) {
        return (float) font.getStringBounds(text, RENDER_CONTEXT).getWidth();
    }

    public float getAscent() {
        return lineMetrics().getAscent();
    }

    public float getDescent() {
        return lineMetrics().getDescent();
    }

    private LineMetrics lineMetrics() {
        return font.getLineMetrics("Xg", RENDER_CONTEXT);
    }
}
