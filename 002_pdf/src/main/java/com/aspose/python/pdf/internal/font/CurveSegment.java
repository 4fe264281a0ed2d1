package com.aspose.python.pdf.internal.font;

/** A cubic Bezier curve from the current point through two control points to (x3, y3). */
public class CurveSegment extends PathSegment {
    private final double x1;
    private final double y1;
    private final double x2;
    private final double y2;
    private final double x3;
    private final double y3;

    public CurveSegment(double x1, double y1, double x2, double y2, double x3, double y3) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    public double getX1() {
        return x1;
    }

    public double getY1() {
        return y1;
    }

    public double getX2() {
        return x2;
    }

    public double getY2() {
        return y2;
    }

    public double getX3() {
        return x3;
    }

    public double getY3() {
        return y3;
    }

    /** The control points are included, so the box may be wider than the curve itself. */
    @Override
    void addTo(GlyphBounds bounds) {
        bounds.include(x1, y1);
        bounds.include(x2, y2);
        bounds.include(x3, y3);
    }
}
