package com.aspose.python.pdf.internal.font;

/**
 * The bounding box of a glyph outline or of a font, in font units. A new box is empty (nothing
 * included yet) and reads as all zero.
 */
public class GlyphBounds {
    private double xMin;
    private double yMin;
    private double xMax;
    private double yMax;
    private boolean empty = true;

    public GlyphBounds() {
    }

    public GlyphBounds(double xMin, double yMin, double xMax, double yMax) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
        this.empty = false;
    }

    public double getXMin() {
        return xMin;
    }

    public double getYMin() {
        return yMin;
    }

    public double getXMax() {
        return xMax;
    }

    public double getYMax() {
        return yMax;
    }

    /** The left edge (xMin). */
    public double getX() {
        return xMin;
    }

    /** The bottom edge (yMin). */
    public double getY() {
        return yMin;
    }

    public double getWidth() {
        return xMax - xMin;
    }

    public double getHeight() {
        return yMax - yMin;
    }

    public boolean isEmpty() {
        return empty;
    }

    /** Widens the box to hold the point. */
    public void include(double x, double y) {
        if (empty) {
            xMin = xMax = x;
            yMin = yMax = y;
            empty = false;
        } else {
            xMin = Math.min(xMin, x);
            yMin = Math.min(yMin, y);
            xMax = Math.max(xMax, x);
            yMax = Math.max(yMax, y);
        }
    }

    /** Whether the other box has the same edges. */
    public boolean isSameAs(GlyphBounds other) {
        return other != null && xMin == other.xMin && yMin == other.yMin && xMax == other.xMax && yMax == other.yMax;
    }
}
