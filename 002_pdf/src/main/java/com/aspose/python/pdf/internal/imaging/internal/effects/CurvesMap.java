package com.aspose.python.pdf.internal.imaging.internal.effects;

/**
 * The curves of a curves adjustment as 256-entry lookup tables: curve 0 is the composite curve,
 * curve n the curve of colour channel n. Each table runs a natural cubic spline through the
 * curve's points (input, output), sorted by input; before the first and after the last point the
 * curve is flat, and outputs are clamped to 0..255.
 */
public class CurvesMap {
    private final byte[][] curves;

    CurvesMap(int[][][] points) {
        this.curves = new byte[points.length][];
        for (int i = 0; i < points.length; i++) {
            this.curves[i] = buildTable(points[i]);
        }
    }

    public int getChannelCount() {
        return this.curves.length;
    }

    public byte[][] getCurves() {
        return this.curves;
    }

    private static byte[] buildTable(int[][] points) {
        int n = points.length;
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = points[i][0];
            y[i] = points[i][1];
        }

        // Second derivatives of the natural spline (zero at both ends), by the tridiagonal sweep.
        double[] m = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            double p = sig * m[i - 1] + 2.0;
            m[i] = (sig - 1.0) / p;
            double d = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6.0 * d / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }

        for (int i = n - 2; i >= 0; i--) {
            m[i] = m[i] * m[i + 1] + u[i];
        }

        if (n > 0) {
            m[n - 1] = 0;
        }

        byte[] table = new byte[256];
        int segment = 0;
        for (int v = 0; v < 256; v++) {
            double value;
            if (n == 0) {
                value = v;
            } else if (v <= x[0]) {
                value = y[0];
            } else if (v >= x[n - 1]) {
                value = y[n - 1];
            } else {
                while (v > x[segment + 1]) {
                    segment++;
                }

                double h = x[segment + 1] - x[segment];
                double a = (x[segment + 1] - v) / h;
                double b = (v - x[segment]) / h;
                value = a * y[segment] + b * y[segment + 1]
                        + ((a * a * a - a) * m[segment] + (b * b * b - b) * m[segment + 1]) * h * h / 6.0;
            }

            table[v] = (byte) Math.max(0, Math.min(255, (int) Math.round(value)));
        }

        return table;
    }
}
