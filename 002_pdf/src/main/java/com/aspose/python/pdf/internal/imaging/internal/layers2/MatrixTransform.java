package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.geometry2.Quadrilateral;

/**
 * Moves the corners of a smart object's transform quadrilateral the way the layer's pixels move:
 * rotate/flip, rotation by an angle and scaling, all about the centre given at construction.
 * setBaseMatrix starts a new run from the identity, so one instance serves several
 * quadrilaterals. With the inverted flag set, getTransform applies the inverse of the collected
 * transform.
 */
public class MatrixTransform {

    private final double centerX;
    private final double centerY;
    private boolean inverted;
    private Quadrilateral baseMatrix = new Quadrilateral();
    /** x' = m[0] x + m[2] y + m[4], y' = m[1] x + m[3] y + m[5]. */
    private double[] matrix = {1, 0, 0, 1, 0, 0};

    public MatrixTransform(double centerX, double centerY) {
        this(centerX, centerY, false);
    }

    public MatrixTransform(double centerX, double centerY, boolean inverted) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.inverted = inverted;
    }

    public final void setInverted(boolean value) {
        inverted = value;
    }

    public final void setBaseMatrix(Quadrilateral value) {
        baseMatrix = value.copy();
        matrix = new double[] {1, 0, 0, 1, 0, 0};
    }

    /**
     * The same turns and flips the layer's pixels take for each rotate/flip type (y grows
     * downwards, so a 90 degree turn is clockwise).
     */
    public final void rotateFlip(int rotateFlipType) {
        switch (rotateFlipType) {
            case 0:
            case 14:
                append(1, 0, 0, 1);
                break;
            case 1:
            case 15:
                append(0, 1, -1, 0);
                break;
            case 2:
            case 12:
                append(-1, 0, 0, -1);
                break;
            case 3:
            case 13:
                append(0, -1, 1, 0);
                break;
            case 4:
            case 10:
                append(-1, 0, 0, 1);
                break;
            case 5:
            case 11:
                append(0, 1, 1, 0);
                break;
            case 6:
            case 8:
                append(1, 0, 0, -1);
                break;
            case 7:
            case 9:
                append(0, -1, -1, 0);
                break;
            default:
                throw new ImageProcessingException("Unsupported rotate flip operation.");
        }
    }

    /**
     * Turns by the angle in degrees, clockwise as rotateFlip's 90 degree turn. The resize flag and
     * the background colour only concern the pixels; the shift a growing layer takes is the
     * caller's offset.
     */
    public final void applyBorder(float angle, boolean resizeProportionally, Color2 backgroundColor) {
        double radians = Math.toRadians(angle);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        append(cos, sin, -sin, cos);
    }

    /**
     * Divides the distances from the centre by the factors, as MatrixTransform2.resizeByFactor
     * divides its matrix: the callers pass the old-over-new size ratio. The resample mode only
     * concerns the pixels.
     */
    public final void applyScale(double scaleX, double scaleY, int resampleMode) {
        append(1 / scaleX, 0, 0, 1 / scaleY);
    }

    public final Quadrilateral getTransform() {
        double[] m = inverted ? invert(matrix) : matrix;
        return new Quadrilateral(apply(m, baseMatrix.topLeft), apply(m, baseMatrix.topRight),
                apply(m, baseMatrix.bottomRight), apply(m, baseMatrix.bottomLeft));
    }

    /** Applies the 2x2 part (a, b, c, d) about the centre after what is already collected. */
    private void append(double a, double b, double c, double d) {
        double e = centerX - a * centerX - c * centerY;
        double f = centerY - b * centerX - d * centerY;
        double[] m = matrix;
        matrix = new double[] {
                a * m[0] + c * m[1], b * m[0] + d * m[1],
                a * m[2] + c * m[3], b * m[2] + d * m[3],
                a * m[4] + c * m[5] + e, b * m[4] + d * m[5] + f};
    }

    private static double[] invert(double[] m) {
        double det = m[0] * m[3] - m[1] * m[2];
        double a = m[3] / det;
        double b = -m[1] / det;
        double c = -m[2] / det;
        double d = m[0] / det;
        return new double[] {a, b, c, d, -(a * m[4] + c * m[5]), -(b * m[4] + d * m[5])};
    }

    private static PointD apply(double[] m, PointD point) {
        return new PointD(m[0] * point.getX() + m[2] * point.getY() + m[4],
                m[1] * point.getX() + m[3] * point.getY() + m[5]);
    }
}
