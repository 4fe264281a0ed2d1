package com.aspose.python.pdf.internal.cidfont;

/**
 * The vertical metrics of one CID (an entry of a CID font's W2 array, in 1/1000 em): the vertical
 * advance (w1y) and the position vector (v) from the horizontal to the vertical origin.
 */
public class VerticalGlyphMetrics {
    private final double verticalAdvance;
    private final double originX;
    private final double originY;

    public VerticalGlyphMetrics(double verticalAdvance, double originX, double originY) {
        this.verticalAdvance = verticalAdvance;
        this.originX = originX;
        this.originY = originY;
    }

    public double getVerticalAdvance() {
        return verticalAdvance;
    }

    public double getOriginX() {
        return originX;
    }

    public double getOriginY() {
        return originY;
    }
}
