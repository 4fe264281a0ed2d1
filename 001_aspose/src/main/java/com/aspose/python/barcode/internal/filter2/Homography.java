/*
 * Builds a projective map from four point pairs and applies it to flat x,y arrays. fromCorners
 * maps the unit square onto each quadrilateral, inverts the source map through its adjoint and
 * composes it with the target map. A source corner thus goes back to the matching square corner
 * and then out to the matching target corner.
 */
package com.aspose.python.barcode.internal.filter2;

/**
 * The perspective map that takes four source corners onto four target corners, both listed in
 * the same order.
 */
public class Homography extends PointTransform {
    // 3x3 matrix by rows, acting on (x, y, 1)
    private final double[] m;

    private Homography(double[] m) {
        this.m = m;
    }

    public static Homography fromCorners(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3,
            float u0, float v0, float u1, float v1, float u2, float v2, float u3, float v3) {
        double[] sourceFromSquare = squareToQuad(x0, y0, x1, y1, x2, y2, x3, y3);
        double[] targetFromSquare = squareToQuad(u0, v0, u1, v1, u2, v2, u3, v3);
        return new Homography(multiply(targetFromSquare, adjoint(sourceFromSquare)));
    }

    @Override
    public void transform(float[] pts) {
        for (int i = 0; i < pts.length; i += 2) {
            double x = pts[i];
            double y = pts[i + 1];
            // w is the homogeneous coordinate of the mapped point, and both outputs are divided by
            // it.
            double w = m[6] * x + m[7] * y + m[8];
            pts[i] = (float) ((m[0] * x + m[1] * y + m[2]) / w);
            pts[i + 1] = (float) ((m[3] * x + m[4] * y + m[5]) / w);
        }
    }

    // Maps the unit square's corners (0,0), (1,0), (1,1), (0,1) onto the given corners.
    private static double[] squareToQuad(double x0, double y0, double x1, double y1, double x2, double y2, double x3, double y3) {
        // sx and sy are both zero exactly when the corners form a parallelogram, and the map is
        // then affine. For example, corners (0,0), (2,0), (2,1), (0,1) give {2, 0, 0, 0, 1, 0, 0,
        // 0, 1}, a stretch by 2 along x.
        double sx = x0 - x1 + x2 - x3;
        double sy = y0 - y1 + y2 - y3;
        if (sx == 0 && sy == 0) {
            return new double[]{x1 - x0, x3 - x0, x0, y1 - y0, y3 - y0, y0, 0, 0, 1};
        }
        double dx1 = x1 - x2;
        double dx2 = x3 - x2;
        double dy1 = y1 - y2;
        double dy2 = y3 - y2;
        double den = dx1 * dy2 - dx2 * dy1;
        // g and h are the perspective terms; they fill the bottom row, so w in transform changes
        // from point to point.
        double g = (sx * dy2 - dx2 * sy) / den;
        double h = (dx1 * sy - sx * dy1) / den;
        return new double[]{x1 - x0 + g * x1, x3 - x0 + h * x3, x0, y1 - y0 + g * y1, y3 - y0 + h * y3, y0, g, h, 1};
    }

    // The inverse up to a scale factor, which the division in transform cancels.
    private static double[] adjoint(double[] a) {
        return new double[]{
            a[4] * a[8] - a[5] * a[7], a[2] * a[7] - a[1] * a[8], a[1] * a[5] - a[2] * a[4],
            a[5] * a[6] - a[3] * a[8], a[0] * a[8] - a[2] * a[6], a[2] * a[3] - a[0] * a[5],
            a[3] * a[7] - a[4] * a[6], a[1] * a[6] - a[0] * a[7], a[0] * a[4] - a[1] * a[3]};
    }

    private static double[] multiply(double[] a, double[] b) {
        double[] r = new double[9];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                r[i * 3 + j] = a[i * 3] * b[j] + a[i * 3 + 1] * b[3 + j] + a[i * 3 + 2] * b[6 + j];
            }
        }
        return r;
    }
}
