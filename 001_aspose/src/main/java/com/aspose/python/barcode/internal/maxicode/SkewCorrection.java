package com.aspose.python.barcode.internal.maxicode;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.List;

/**
 * Removes the skew of a MaxiCode bullseye. The scan segments through the rings end on an ellipse
 * where the symbol is skewed; the ellipse x'Ax = 1 about the centre is fitted to the segment ends
 * by least squares, and the affine map r * sqrt(A) sends it to a circle whose radius r is its
 * half major axis, so nothing shrinks. The centre stays where it is.
 */
final class SkewCorrection {

    private SkewCorrection() {
    }

    /**
     * Maps source points into the corrected plane. Identity when the ends fit no ellipse (fewer
     * than three distinct directions) or fall outside the image.
     */
    public static ImageWarp.Homography computeHomography(ByteBitmap image, List<IntPoint> corners, float width, IntPoint center) {
        double[][] identity = { { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 } };
        double cx = center.getX();
        double cy = center.getY();
        // Normal equations of sum (a x^2 + 2b xy + c y^2 - 1)^2 over the unknowns a, 2b, c.
        double[][] m = new double[3][3];
        double[] r = new double[3];
        for (IntPoint p : corners) {
            if (p.getX() < 0 || p.getY() < 0 || p.getX() >= image.width || p.getY() >= image.height) {
                return new ImageWarp.Homography(identity);
            }
            double x = p.getX() - cx;
            double y = p.getY() - cy;
            double[] f = { x * x, x * y, y * y };
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    m[i][j] += f[i] * f[j];
                }
                r[i] += f[i];
            }
        }
        double det = det3(m);
        if (Math.abs(det) < 1e-12 || width <= 0) {
            return new ImageWarp.Homography(identity);
        }
        double[] s = new double[3];
        for (int k = 0; k < 3; k++) {
            double[][] mk = { m[0].clone(), m[1].clone(), m[2].clone() };
            for (int i = 0; i < 3; i++) {
                mk[i][k] = r[i];
            }
            s[k] = det3(mk) / det;
        }
        double a = s[0];
        double b = s[1] / 2;
        double c = s[2];
        double detA = a * c - b * b;
        if (a <= 0 || detA <= 0) {
            return new ImageWarp.Homography(identity);
        }
        double root = Math.sqrt(detA);
        double t = Math.sqrt(a + c + 2 * root);
        double smallest = (a + c) / 2 - Math.sqrt((a - c) * (a - c) / 4 + b * b);
        double radius = 1 / Math.sqrt(smallest);
        // sqrt(A) = (A + sqrt(det A) I) / sqrt(trace A + 2 sqrt(det A)).
        double m00 = radius * (a + root) / t;
        double m01 = radius * b / t;
        double m11 = radius * (c + root) / t;
        return new ImageWarp.Homography(new double[][] {
            { m00, m01, cx - m00 * cx - m01 * cy },
            { m01, m11, cy - m01 * cx - m11 * cy },
            { 0, 0, 1 } });
    }

    private static double det3(double[][] m) {
        return m[0][0] * (m[1][1] * m[2][2] - m[1][2] * m[2][1])
            - m[0][1] * (m[1][0] * m[2][2] - m[1][2] * m[2][0])
            + m[0][2] * (m[1][0] * m[2][1] - m[1][1] * m[2][0]);
    }
}
