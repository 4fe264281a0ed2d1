/*
 * Draws, outlines and measures the glyphs of one character range [start, end). The TextLayout for
 * that range is taken from the TextMeasurer on first use and cached in layout, so draw2,
 * getOutline2 and getAdvance all share it.
 */
package com.aspose.python.barcode.internal.textlayout;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.metrics.TextMetrics;

import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;

public class GlyphLayout implements GlyphPainter {
    private final TextMetrics metrics;
    private final TextMeasurer measurer;
    private final int start;
    private final int end;
    private TextLayout layout;

    public GlyphLayout(TextMetrics textMetric, TextMeasurer textMeasurer, int start, int end) {
        metrics = textMetric;
        measurer = textMeasurer;
        this.start = start;
        this.end = end;
    }

    // Creates the layout for the character range lazily
    private TextLayout getLayout() {
        if (layout == null) {
            layout = measurer.getLayout(start, end);
        }
        return layout;
    }

    @Override
    public void draw2(Graphics2 graphics, float x, float y) {
        getLayout().draw(graphics.getGraphics2(), x, y);
    }

    @Override
    public Shape getOutline2(Matrix matrix) {
        return getLayout().getOutline(matrix.getTransform());
    }

    /**
     * With no measurer, the advance comes from metrics.advance. draw2 and getOutline2 have no such
     * fallback and need a measurer. getVisibleAdvance leaves out trailing whitespace.
     */
    @Override
    public float getAdvance() {
        return (measurer != null) ? getLayout().getVisibleAdvance() : metrics.advance(start, end);
    }
}
