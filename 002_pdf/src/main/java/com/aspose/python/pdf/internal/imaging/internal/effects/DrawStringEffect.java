/*
 * Paints text with a brush inside a layout rectangle. The public draw turns the font details into
 * a font loader and the text format into default options, then hands both to the protected draw,
 * which the outline subclass overrides to stroke glyph outlines instead of filling the text. The
 * font loader is disposed in a finally block, so an override must not keep it beyond the call.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.conversion.FormatConverter;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.render4.FontConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.DefaultOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * Text laid out in layoutRect (an empty size: no limit) with a font and text format, painted with a
 * brush.
 */
public class DrawStringEffect extends BrushEffect {
    /**
     * Defaults to a new RectangleF rather than null; font, format and text have no default.
     */
    private RectangleF layoutRect = new RectangleF();
    private FontDetails font;
    private TextFormat format;
    private String text;

    public RectangleF getLayoutRect() {
        return layoutRect;
    }

    public void setLayoutRect(RectangleF value) {
        layoutRect = value;
    }

    public FontDetails getFont() {
        return font;
    }

    public void setFont(FontDetails value) {
        font = value;
    }

    public TextFormat getFormat() {
        return format;
    }

    public void setFormat(TextFormat value) {
        format = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    @Override
    public void draw(GraphicsContext context) {
        FontLoader fontLoader = FontConverter.toFont(font);
        try {
            draw(context, fontLoader, FormatConverter.toDefaultOptions(format));
        } finally {
            fontLoader.dispose();
        }
    }

    /**
     * Overridable step. The loader is valid only during this call, and the brush is converted with
     * toBrush on each call.
     */
    protected void draw(GraphicsContext context, FontLoader fontLoader, DefaultOptions options) {
        context.drawStringInRectStyled(text, fontLoader, toBrush(getBrush()), layoutRect, options);
    }
}
