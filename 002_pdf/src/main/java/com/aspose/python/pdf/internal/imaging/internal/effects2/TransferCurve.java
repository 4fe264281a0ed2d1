/*
 * Turns the control points of a contour curve into a 256-entry byte lookup table.
 * buildTransferCurve holds the range outside the first and last points flat, rasterizes each span
 * between neighbouring points with fillCurveSegment, and finally stamps the control points
 * themselves. Each span is a Catmull-Rom cubic using the basis matrix held in DropShadowEffect,
 * evaluated by forward differencing after two multiplyMatrices calls. Tables are passed through
 * one-element wrapper arrays, and every byte value is read as unsigned 0..255.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 Contour mapping
 */
public final class TransferCurve {
    /**
     * Leaves the table untouched when the point count is zero, negative or larger than any input
     * array. Example: two points (0,0) and (255,255) skip the first loop, set index 255 to 255,
     * draw one segment with p0=p1=0 and p2=p3=1, then stamp both points.
     */
    public static void buildTransferCurve(byte[][] curve, int numCurvePoints, byte[] curveX, byte[] curveY,
                                          byte[] curveSmooth) {
        int i;
        int p0;
        int p1;
        int p2;
        int p3;

        if (numCurvePoints <= 0 || numCurvePoints > curveX.length || numCurvePoints > curveY.length
                || numCurvePoints > curveSmooth.length) {
            return;
        }

        for (i = 0; i < (curveX[0] & 0xFF); i++) {
            curve[0][i] = curveY[0];
        }
        for (i = curveX[numCurvePoints - 1] & 0xFF; i < 256; i++) {
            curve[0][i] = curveY[numCurvePoints - 1];
        }
        // End segments reuse their own endpoint as the missing outer neighbour.
        for (i = 0; i < numCurvePoints - 1; i++) {
            p0 = (i == 0) ? (i) : (i - 1);
            p1 = i;
            p2 = i + 1;
            p3 = (i == numCurvePoints - 2) ? (i + 1) : (i + 2);
            fillCurveSegment(curve, curveX, curveY, curveSmooth, new int[]{p0}, new int[]{p1}, new int[]{p2}, new int[]{p3});
        }
        // Stamping the control points last makes the table pass exactly through them, whatever
        // rounding the segments did.
        for (i = 0; i < numCurvePoints; i++) {
            int x = (curveX[i] & 0xFF);
            int y = (curveY[i] & 0xFF);
            curve[0][x] = (byte) y;
        }
    }

    /**
     Rasterizes the spline segment between points p1 and p2 into the lookup table by forward differencing.
     */
    public static void fillCurveSegment(byte[][] curve, byte[] curveX, byte[] curveY, byte[] curveSmooth, int[] p0, int[] p1,
                                        int[] p2, int[] p3) {
        double step = 1.0 / 512;
        double x;
        double y;
        double dx1;
        double dy1;
        double dx2;
        double dy2;
        int prevX;
        int prevY;
        double[][] points = new double[4][4];
        double[][] basisProduct = new double[4][4];
        double[][] steps = new double[4][4];
        double[][] result = new double[4][4];
        int x2 = 0;
        int y2 = 0;

        // a corner point cuts the curve's dependency on its neighbour
        if ((curveSmooth[p1[0]] & 0xFF) == 1) {
            p0[0] = p1[0];
        }
        if ((curveSmooth[p2[0]] & 0xFF) == 1) {
            p3[0] = p2[0];
        }

        // Only columns 0 and 1, holding x and y, carry data; the other columns stay zero.
        points[0][2] = points[1][2] = points[2][2] = points[3][2] = 0;
        points[0][3] = points[1][3] = points[2][3] = points[3][3] = 0;
        points[0][0] = (curveX[p0[0]] & 0xFF);
        points[1][0] = (curveX[p1[0]] & 0xFF);
        points[2][0] = (curveX[p2[0]] & 0xFF);
        points[3][0] = (curveX[p3[0]] & 0xFF);
        points[0][1] = (curveY[p0[0]] & 0xFF);
        points[1][1] = (curveY[p1[0]] & 0xFF);
        points[2][1] = (curveY[p2[0]] & 0xFF);
        points[3][1] = (curveY[p3[0]] & 0xFF);
        double x3 = step * step * step;
        double x4 = step * step;
        // steps turns the cubic coefficients into the starting value and the first three forward
        // differences for a parameter step of 1/512.
        steps[0][0] = 0;
        steps[0][1] = 0;
        steps[0][2] = 0;
        steps[0][3] = 1;
        steps[1][0] = x3;
        steps[1][1] = x4;
        steps[1][2] = step;
        steps[1][3] = 0;
        steps[2][0] = 6 * x3;
        steps[2][1] = 2 * x4;
        steps[2][2] = 0;
        steps[2][3] = 0;
        steps[3][0] = 6 * x3;
        steps[3][1] = 0;
        steps[3][2] = 0;
        steps[3][3] = 0;

        double[][][] productParam = new double[][][]{basisProduct};
        multiplyMatrices(DropShadowEffect.splineBasis, points, productParam);
        double[][] product = productParam[0];
        double[][][] resultParam = new double[][][]{result};
        multiplyMatrices(steps, product, resultParam);
        double[][] deltas = resultParam[0];

        // Row 0 of deltas is the point at t=0 and rows 1 to 3 are its forward differences; column
        // 0 holds x and column 1 holds y.
        x = deltas[0][0];
        dx1 = deltas[1][0];
        dx2 = deltas[2][0];
        double dx3 = deltas[3][0];
        y = deltas[0][1];
        dy1 = deltas[1][1];
        dy2 = deltas[2][1];
        double dy3 = deltas[3][1];

        prevX = TypeChecks.toInt(Encoding.clamp(x, 0.0, 255.0));
        prevY = TypeChecks.toInt(Encoding.clamp(y, 0.0, 255.0));
        curve[0][prevX] = (byte) prevY;
        // 512 steps of 1/512 reach t=1. Each rounded point is clamped to 0..255, so it is always a
        // valid index, and a slot is written only when the rounded point changes.
        for (int k = 0; k < 512; k++) {
            x += dx1;
            dx1 += dx2;
            dx2 += dx3;
            y += dy1;
            dy1 += dy2;
            dy2 += dy3;

            x2 = TypeChecks.toInt(Encoding.clamp((double) TypeChecks.toInt(x + 0.5), 0.0, 255.0));
            y2 = TypeChecks.toInt(Encoding.clamp((double) TypeChecks.toInt(y + 0.5), 0.0, 255.0));
            if ((prevX != x2) || (prevY != y2)) {
                prevX = x2;
                prevY = y2;
                curve[0][prevX] = (byte) prevY;
            }
        }
    }

    /**
     Multiplies two 4x4 matrices and stores the product in result[0].
     */
    public static void multiplyMatrices(double[][] left, double[][] right, double[][][] result) {
        // result[0] must already hold a 4x4 array; only the first four rows and columns of left
        // and right are read.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                result[0][i][j] = left[i][0] * right[0][j] + left[i][1] * right[1][j] + left[i][2] * right[2][j] + left[i][3] * right[3][j];
            }
        }
    }

    private TransferCurve() {
    }
}
