package com.aspose.python.pdf.internal.imaging.internal.transform;

import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;

/**
 * Point-set helpers of the perspective warp: the bounding box of a set of points and the projective
 * matrix that maps one quadrilateral onto another.
 */
public final class PointTransform {
    private PointTransform() {
    }

    /**
     * Writes the smallest and the largest coordinates of the points into min[0] and max[0].
     */
    public static void computeBounds(Iterable<PointD> points, PointD[] min, PointD[] max) {
        double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
        for (PointD p : points) {
            minX = Math.min(minX, p.getX());
            minY = Math.min(minY, p.getY());
            maxX = Math.max(maxX, p.getX());
            maxY = Math.max(maxY, p.getY());
        }
        min[0] = new PointD(minX, minY);
        max[0] = new PointD(maxX, maxY);
    }

    /**
     * The 3x3 projective matrix m that maps each point from[i] onto to[i] (four points each):
     * x' = (m00 x + m01 y + m02) / (m20 x + m21 y + m22), y' likewise with row 1. Returns null when
     * the points are degenerate (three of them on one line).
     */
    public static double[][] computeMatrix(PointD[] from, PointD[] to) {
        double[][] a = new double[8][9];
        for (int i = 0; i < 4; i++) {
            double x = from[i].getX(), y = from[i].getY();
            double u = to[i].getX(), v = to[i].getY();
            a[2 * i] = new double[]{x, y, 1, 0, 0, 0, -u * x, -u * y, u};
            a[2 * i + 1] = new double[]{0, 0, 0, x, y, 1, -v * x, -v * y, v};
        }
        // Gaussian elimination with partial pivoting on the 8x8 system.
        for (int col = 0; col < 8; col++) {
            int pivot = col;
            for (int r = col + 1; r < 8; r++) {
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
                    pivot = r;
                }
            }
            if (Math.abs(a[pivot][col]) < 1e-12) {
                return null;
            }
            double[] t = a[col];
            a[col] = a[pivot];
            a[pivot] = t;
            for (int r = 0; r < 8; r++) {
                if (r != col) {
                    double f = a[r][col] / a[col][col];
                    for (int c = col; c < 9; c++) {
                        a[r][c] -= f * a[col][c];
                    }
                }
            }
        }
        double[] h = new double[8];
        for (int i = 0; i < 8; i++) {
            h[i] = a[i][8] / a[i][i];
        }
        return new double[][]{{h[0], h[1], h[2]}, {h[3], h[4], h[5]}, {h[6], h[7], 1}};
    }
}
