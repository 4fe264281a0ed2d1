package com.aspose.python.pdf.internal.figures;

import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A text part of a figure: the outlines of the text in a font, laid out in its box by a format.
 */
public class TextFigure extends TransformedFigure {
    private final String text;
    private final FontDetails font;
    private final TextFormat format;

    public TextFigure(String text, RectangleF layout, FontDetails font, TextFormat format) {
        super(new PointF(layout.getX(), layout.getY()), layout.getWidth(), layout.getHeight());
        this.text = text;
        this.font = font;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public FontDetails getFont() {
        return font;
    }

    public TextFormat getFormat() {
        return format;
    }

    @Override
    public boolean hasSegments() {
        return text != null && text.length() > 0;
    }
}
