package com.aspose.python.pdf.internal.imaging.internal.p709;

import com.aspose.python.barcode.internal.text2.TextLayoutEngine;
import com.aspose.python.barcode.internal.text2.TextLayoutMetrics;
import com.aspose.python.pdf.internal.imaging.internal.p660.FontUtil;
import com.aspose.python.pdf.internal.imaging.internal.stroking.DefaultOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

/**
 * The lines of a text in a layout box, for drawing, measuring and outlining text on a
 * GraphicsContext. The layout is part 001's text2.TextLayoutEngine, given the stroking font,
 * options and graphics through FontUtil; a null graphics measures in pixels.
 */
public final class InternalTextLayout {
    private final TextLayoutEngine layout;
    private final FontLoader font;

    public InternalTextLayout(GraphicsContext graphics, String text, FontLoader font, FontRenderContext renderContext,
            DefaultOptions options, float width, float height, boolean skipMeasure) {
        this(graphics, text, font, null, renderContext, options, width, height, skipMeasure);
    }

    public InternalTextLayout(GraphicsContext graphics, String text, FontLoader font, FontLoader originalFont,
            FontRenderContext renderContext, DefaultOptions options, float width, float height, boolean skipMeasure) {
        this.font = font;
        this.layout = new TextLayoutEngine(FontUtil.toGraphics(graphics), text, FontUtil.toTextFont(font),
                FontUtil.toTextFont(originalFont), renderContext, FontUtil.toStringFormat(options), width, height,
                skipMeasure);
    }

    /**
     * The next line, or null after the last.
     */
    public TextLine nextLine() {
        TextLayoutMetrics line = layout.nextLine();
        return line == null ? null : new TextLine(line, font);
    }

    /**
     * The transform the lines are drawn through: the rotation of vertical text, then the line
     * alignment shift.
     */
    public AffineTransform getScaleTransform() {
        return layout.getTextTransform();
    }

    /**
     * The line alignment shift of the text block in the box; null when there is none.
     */
    public AffineTransform getTransform() {
        return layout.getRegionTransform();
    }

    public int getLineCount() {
        return layout.getLinesFilled();
    }

    public int getCharCount() {
        return layout.getCharactersFitted();
    }

    public float getTextWidth() {
        return layout.getMaxLineWidth();
    }

    public float getTextHeight() {
        return layout.getTotalHeight();
    }

    /**
     * The extent of the box across the lines (its width for vertical text).
     */
    public float getHeight() {
        return layout.getLayoutHeight();
    }
}
