package com.aspose.python.pdf.internal.paint;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The span of text a text fill paints (graphics.TextContext.getSpan()): its bounds in text space.
 * apsrenderer.ContentRenderer flips a brush fill about the span's height so that the brush lines up
 * with the glyph outlines.
 */
public class TextSpan {
    private final RectangleF bounds;

    public TextSpan(RectangleF bounds) {
        this.bounds = bounds;
    }

    public RectangleF getBounds() {
        return bounds;
    }
}
