package com.aspose.python.pdf.internal.font;

/** A straight line from the current point to a point. */
public class LineSegment extends PathSegment {
    private final double x;
    private final double y;

    public LineSegment(double x, double y) {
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
