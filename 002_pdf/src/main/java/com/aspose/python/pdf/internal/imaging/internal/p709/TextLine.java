package com.aspose.python.pdf.internal.imaging.internal.p709;

import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;
import com.aspose.python.barcode.internal.text2.TextLayoutMetrics;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

import java.awt.Shape;

/**
 * One line of an InternalTextLayout: part 001's laid-out line (text2.TextLayoutMetrics) under the
 * names the stroking callers use.
 */
public final class TextLine {
    private final TextLayoutMetrics line;
    private final FontLoader font;

    TextLine(TextLayoutMetrics line, FontLoader font) {
        this.line = line;
        this.font = font;
    }

    public int getStart() {
        return line.getStartIndex();
    }

    public int getEnd() {
        return line.getEndIndex();
    }

    /**
     * The advance over the characters from start to end.
     */
    public float measure(int start, int end) {
        return line.measureRange(start, end);
    }

    public float getWidth() {
        return line.getWidth();
    }

    public float getAscent() {
        return line.getAscent();
    }

    public float getDescent() {
        return line.getDescent();
    }

    public float getX() {
        return line.getX();
    }

    public float getY() {
        return line.getY();
    }

    /**
     * The top of the line in the layout box.
     */
    public float getTop() {
        return line.getOffset();
    }

    /**
     * Draws the line with the context's current paint and transform, at (x, y) plus the line's
     * own position.
     */
    public void draw(GraphicsContext graphics, float x, float y) {
        line.draw(GraphicsCanvas.wrap(graphics.getGraphics2D()), x, y);
    }

    /**
     * The glyph outlines of the line at (x, y), slanted when the font asks for italic and its face
     * does not slant (as text drawing shears such a font).
     */
    public Shape getOutline(float x, float y, FontLoader font) {
        if (font.needsItalicShear() && FontLoader.toAwtFont(font).getItalicAngle() == 0.0F) {
            return line.getOutline(x, y, null);
        }
        return line.getHighlight(x, y);
    }

    /**
     * The glyph outlines of the line at (x, y) in the layout's own font.
     */
    public Shape getOutline(float x, float y) {
        return getOutline(x, y, font);
    }
}
