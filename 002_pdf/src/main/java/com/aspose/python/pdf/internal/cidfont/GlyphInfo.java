package com.aspose.python.pdf.internal.cidfont;

/**
 * The measured advance of one glyph of a text run, in text space units at the run's font size:
 * the horizontal advance, the vertical advance and, for vertical writing, the position vector
 * (origin) of the glyph.
 */
public class GlyphInfo {
    private final double width;
    private final double height;
    private final double originX;
    private final double originY;

    public GlyphInfo(double width, double height) {
        this(width, height, 0, 0);
    }

    public GlyphInfo(double width, double height, double originX, double originY) {
        this.width = width;
        this.height = height;
        this.originX = originX;
        this.originY = originY;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getOriginX() {
        return originX;
    }

    public double getOriginY() {
        return originY;
    }
}
