package com.aspose.python.barcode.internal.geometry;

import com.aspose.python.barcode.internal.graphics.FloatPoint;

/**
 * The perspective map of a rectangle onto a quadrilateral: the rectangle's corners (left, top),
 * (right, top), (right, bottom), (left, bottom) go to the quad's four corners in that order.
 */
public final class MatrixTransform {
    private final float left;
    private final float top;
    private final float width;
    private final float height;
    // projective map of the unit square: x = (a u + b v + c) / (g u + h v + 1), y likewise with d e f
    private final double a, b, c, d, e, f, g, h;

    public MatrixTransform(float left, float top, float right, float bottom, float[] quad) {
        this.left = left;
        this.top = top;
        this.width = right - left;
        this.height = bottom - top;
        double x0 = quad[0], y0 = quad[1], x1 = quad[2], y1 = quad[3];
        double x2 = quad[4], y2 = quad[5], x3 = quad[6], y3 = quad[7];
        double sx = x0 - x1 + x2 - x3;
        double sy = y0 - y1 + y2 - y3;
        if (sx == 0 && sy == 0) {
            a = x1 - x0; b = x3 - x0; c = x0;
            d = y1 - y0; e = y3 - y0; f = y0;
            g = 0; h = 0;
        } else {
            double dx1 = x1 - x2, dx2 = x3 - x2, dy1 = y1 - y2, dy2 = y3 - y2;
            double den = dx1 * dy2 - dx2 * dy1;
            g = (sx * dy2 - dx2 * sy) / den;
            h = (dx1 * sy - sx * dy1) / den;
            a = x1 - x0 + g * x1; b = x3 - x0 + h * x3; c = x0;
            d = y1 - y0 + g * y1; e = y3 - y0 + h * y3; f = y0;
        }
    }

    public FloatPoint apply(FloatPoint point) {
        double u = (point.getX() - left) / width;
        double v = (point.getY() - top) / height;
        double w = g * u + h * v + 1;
        return new FloatPoint((float) ((a * u + b * v + c) / w), (float) ((d * u + e * v + f) / w));
    }
}
