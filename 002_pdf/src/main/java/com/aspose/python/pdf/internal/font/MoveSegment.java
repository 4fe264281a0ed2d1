/*
 * Holds the point that begins a new contour of a glyph path, and adds that point to a glyph's
 * bounds.
 */
package com.aspose.python.pdf.internal.font;

/** Starts a contour at a point. */
public class MoveSegment extends PathSegment {
    private final double x;
    private final double y;

    public MoveSegment(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    void addTo(GlyphBounds bounds) {
        bounds.include(x, y);
    }
}
