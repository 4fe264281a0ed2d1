/*
 * Applies rotate-flip, resize and crop operations to a six-entry affine matrix for an image of
 * fixed width and height. setBaseMatrix must be called first. It makes baseMatrix and matrix the
 * same array, so every operation writes into the array the caller supplied. rotateFlip rewrites
 * the four linear entries through one of the private helpers, then moves translation entries 4 and
 * 5 with an OffsetCalculator built for the same size. resize converts its integer arguments into
 * factors for resizeByFactor, and crop shifts the translation by the crop origin.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.transform.OffsetCalculator;
import com.aspose.python.pdf.internal.imaging.internal.palette3.Transformable;

public class MatrixTransform2 implements Transformable {

    /**
     * Starts as six zeros, which is what getBaseMatrix returns until setBaseMatrix replaces the
     * array.
     */
    private double[] baseMatrix = new double[6];
    /**
     * This stays null until setBaseMatrix is called. rotateFlip, resizeByFactor and crop throw
     * NullPointerException before then.
     */
    private double[] matrix;
    /**
     * Built with the same width and height as this object and reused by every rotateFlip call;
     * only its point is reset each time.
     */
    private final OffsetCalculator transformer;

    private final int width;
    private final int height;

    public MatrixTransform2(int width, int height) {
        this.width = width;
        this.height = height;
        this.transformer = new OffsetCalculator(width, height);
    }

    public final double[] getBaseMatrix() {
        return baseMatrix;
    }

    /**
     * The array is kept by reference in both fields, so later writes through matrix also change
     * baseMatrix and the caller's own array.
     */
    public final void setBaseMatrix(double[] value) {
        if ((value != null) && (value.length == 6)) {
            baseMatrix = value;
            matrix = value;
        } else {
            throw new ArgumentRangeException("Length of Transform Matrix " + "must be 6 and it can not be null");
        }
    }

    public final double[] getMatrix() {
        return matrix;
    }

    /**
     * Action codes come in pairs that share a helper; for example, 1 and 15 both go to rotateCcw.
     * Any other value, 0 included, throws before the matrix changes. The helper runs first and
     * applyRotateFlip last, so the translation moves after the linear part has been rewritten.
     */
    @Override
    public final void rotateFlip(int action) {
        switch (action) {
            case 1:
            case 15: {
                rotateCcw(getBaseMatrix());
                break;
            }
            case 2:
            case 12: {
                rotate180(getBaseMatrix());
                break;
            }
            case 3:
            case 13: {
                rotateCcwFlipped(getBaseMatrix());
                break;
            }
            case 4:
            case 10: {
                flipHorizontal(getBaseMatrix());
                break;
            }
            case 5:
            case 11: {
                rotateCw(getBaseMatrix());
                break;
            }
            case 6:
            case 8: {
                flipVertical(getBaseMatrix());
                break;
            }
            case 7:
            case 9: {
                rotateCwFlipped(getBaseMatrix());
                break;
            }
            default:
                throw new ImageProcessingException("Unsupported rotate flip operation.");
        }
        applyRotateFlip(action);
    }

    @Override
    public final void resize(int sx, int sy, int imageMode) {
        // The divisor is twice the stored dimension. With width 100 and height 50, resize(400,
        // 100, m) passes factors 2.0 and 1.0, which halves entries 0, 2 and 4 and leaves entries
        // 1, 3 and 5 unchanged.
        resizeByFactor((double) sx / (width * 2), (double) sy / (height * 2), imageMode);
    }

    /**
     * Even indexes are divided by sx and odd indexes by sy, so tx is scaled by sx and ty by
     * sy. A zero factor produces Infinity or NaN.
     */
    @Override
    public final void resizeByFactor(double sx, double sy, int imageMode) {
        double[] matrix = getMatrix();
        for (int i = 0; i < 3; i++) {
            matrix[i * 2] = baseMatrix[i * 2] / sx;
            matrix[i * 2 + 1] = baseMatrix[i * 2 + 1] / sy;
        }
    }

    @Override
    public final void rotate(float size, boolean isCenter, Color2 color2) {

    }

    @Override
    public final void crop(Rectangle2 rect) {
        // Only the translation changes here. If matrix[4] is 30 and the rectangle's left edge is
        // 10, matrix[4] becomes 20; the linear entries are left as they are.
        matrix[4] -= rect.getLeft();
        matrix[5] -= rect.getTop();
    }

    private void applyRotateFlip(int action) {
        // The translation is narrowed to float to build the PointF, and the calculator's result is
        // written back as double, so only float precision survives.
        transformer.setPoint(new PointF((float) getBaseMatrix()[4], (float) getBaseMatrix()[5]));
        transformer.rotateFlip(action);
        matrix[4] = transformer.getPoint().getX();
        matrix[5] = transformer.getPoint().getY();
    }

    /**
     * The helpers read from the argument and write into matrix. Because both fields share one
     * array, t1 and t2 save entries before they are overwritten. With base [a, b, c, d], this
     * helper ends with [b, a, d, c] once the final two negations run.
     */
    private void rotateCw(double[] baseMatrix) {
        double t1 = baseMatrix[0];
        matrix[0] = -baseMatrix[1];
        matrix[1] = t1;
        double t2 = baseMatrix[2];
        matrix[2] = -baseMatrix[3];
        matrix[3] = t2;

        matrix[0] = -matrix[0];
        matrix[2] = -matrix[2];
    }

    /**
     * With base [a, b, c, d], the result is [-b, a, -d, c].
     */
    private void rotateCcw(double[] baseMatrix) {
        double t1 = baseMatrix[0];
        matrix[0] = -baseMatrix[1];
        matrix[1] = t1;
        double t2 = baseMatrix[2];
        matrix[2] = -baseMatrix[3];
        matrix[3] = t2;
    }

    /**
     * Because baseMatrix is the same array, the last two assignments read values that were just
     * written. A base of [a, b, c, d] ends as [-b, -a, -d, -c].
     */
    private void rotateCwFlipped(double[] baseMatrix) {
        double t1 = baseMatrix[0];
        matrix[0] = -baseMatrix[1];
        matrix[1] = t1;
        double t2 = baseMatrix[2];
        matrix[2] = -baseMatrix[3];
        matrix[3] = t2;

        matrix[1] = -baseMatrix[1];
        matrix[3] = -baseMatrix[3];
    }

    /**
     * Through the same shared array, a base of [a, b, c, d] ends as [b, -a, d, -c] after all three
     * rounds of assignments.
     */
    private void rotateCcwFlipped(double[] baseMatrix) {
        double t1 = baseMatrix[0];
        matrix[0] = -baseMatrix[1];
        matrix[1] = t1;
        double t2 = baseMatrix[2];
        matrix[2] = -baseMatrix[3];
        matrix[3] = t2;

        matrix[1] = -baseMatrix[1];
        matrix[3] = -baseMatrix[3];

        matrix[0] = -baseMatrix[0];
        matrix[2] = -baseMatrix[2];
    }

    /**
     * Only entries 0 and 2 are negated: [a, b, c, d] becomes [-a, b, -c, d].
     */
    private void flipHorizontal(double[] baseMatrix) {
        matrix[0] = -baseMatrix[0];
        matrix[2] = -baseMatrix[2];
    }

    private void rotate180(double[] baseMatrix) {
        matrix[0] = -baseMatrix[0];
        matrix[1] = -baseMatrix[1];
        matrix[2] = -baseMatrix[2];
        matrix[3] = -baseMatrix[3];
    }

    /**
     * Only entries 1 and 3 are negated: [a, b, c, d] becomes [a, -b, c, -d].
     */
    private void flipVertical(double[] baseMatrix) {
        matrix[1] = -baseMatrix[1];
        matrix[3] = -baseMatrix[3];
    }
}
