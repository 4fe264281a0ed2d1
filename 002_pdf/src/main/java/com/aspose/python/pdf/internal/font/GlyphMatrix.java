package com.aspose.python.pdf.internal.font;

/**
 * The matrix a glyph is drawn with, [a b c d e f]: a point (x, y) of the glyph's em square (font
 * units over units per em) goes to (a*x + c*y + e, b*x + d*y + f). The page renderers pass
 * {font size * horizontal scale / 100, 0, 0, font size, x, y}.
 */
public class GlyphMatrix {
    private final double[] elements;

    public GlyphMatrix(double[] elements) {
        if (elements == null || elements.length != 6) {
            throw new IllegalArgumentException("A glyph matrix has six elements.");
        }
        this.elements = elements.clone();
    }

    double transformX(double x, double y) {
        return elements[0] * x + elements[2] * y + elements[4];
    }

    double transformY(double x, double y) {
        return elements[1] * x + elements[3] * y + elements[5];
    }
}
