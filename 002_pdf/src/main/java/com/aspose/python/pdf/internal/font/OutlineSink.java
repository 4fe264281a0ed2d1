package com.aspose.python.pdf.internal.font;

/**
 * Receives a glyph outline from GlyphWriter, in the coordinates the glyph matrix places it at:
 * contours of moves, lines and cubic curves, each closed with closePath.
 */
public interface OutlineSink {
    void moveTo(float x, float y);

    void lineTo(float x, float y);

    void curveTo(float x1, float y1, float x2, float y2, float x3, float y3);

    void closePath();
}
