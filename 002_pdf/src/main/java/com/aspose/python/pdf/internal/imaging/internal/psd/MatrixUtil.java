package com.aspose.python.pdf.internal.imaging.internal.psd;

/**
 * Helpers of the text layers: the determinant and scale of a transform, the line separators of
 * layer text and the line alignment of a justification.
 */
public final class MatrixUtil {
    private static final char[] LINE_SEPARATORS = new char[] {'\r', '\n'};

    private MatrixUtil() {
    }

    /**
     * The determinant of the 2x2 part of an affine matrix {a, b, c, d, tx, ty}: a * d - b * c.
     */
    public static float determinant(double[] matrix) {
        return (float) (matrix[0] * matrix[3] - matrix[1] * matrix[2]);
    }

    /**
     * The scale of the 2x2 part of an affine matrix: the square root of the determinant's magnitude
     * (1 for a rotation, s for a uniform scale by s).
     */
    public static float scaleOf(double[] matrix) {
        return (float) Math.sqrt(Math.abs(determinant(matrix)));
    }

    /**
     * The separators of the lines of layer text: '\r', which the layer stores, then '\n'.
     */
    public static char[] getLineSeparators() {
        return LINE_SEPARATORS.clone();
    }

    /**
     * The line alignment (0 left, 1 centred, 2 right) of an engine data justification (0 left, 1
     * right, 2 centre), as TextFieldAppearance.getFontInfo maps it.
     */
    public static int toAlignment(int justification) {
        return justification == 2 ? 1 : justification == 1 ? 2 : 0;
    }
}
