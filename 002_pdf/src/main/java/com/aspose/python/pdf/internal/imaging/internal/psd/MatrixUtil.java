package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.graphics.FontDetails;

import java.text.Bidi;

/**
 * Helpers of the text layers: the determinant and scale of a transform, the line separators of
 * layer text and the line alignment of a justification. An instance holds a text layer's
 * superscript and subscript settings and splits a line's text into its runs of one direction.
 */
public final class MatrixUtil {
    private static final char[] LINE_SEPARATORS = new char[] {'\r', '\n'};

    private float superscriptScale;
    private float superscriptOffset;
    private float subscriptScale;
    private float subscriptOffset;

    public MatrixUtil() {
    }

    public float getSuperscriptScale() {
        return this.superscriptScale;
    }

    public void setSuperscriptScale(float value) {
        this.superscriptScale = value;
    }

    public float getSuperscriptOffset() {
        return this.superscriptOffset;
    }

    public void setSuperscriptOffset(float value) {
        this.superscriptOffset = value;
    }

    public float getSubscriptScale() {
        return this.subscriptScale;
    }

    public void setSubscriptScale(float value) {
        this.subscriptScale = value;
    }

    public float getSubscriptOffset() {
        return this.subscriptOffset;
    }

    public void setSubscriptOffset(float value) {
        this.subscriptOffset = value;
    }

    /**
     * The text of a line as (font, text) pieces in the order they are drawn, left to right: one
     * piece per run of one direction, at the paragraph's embedding level (odd: right to left);
     * a right-to-left piece has its characters reversed.
     */
    public Pair[] splitLines(int level, FontDetails font, String text) {
        Bidi bidi = new Bidi(text, (level & 1) != 0 ? Bidi.DIRECTION_RIGHT_TO_LEFT : Bidi.DIRECTION_LEFT_TO_RIGHT);
        int count = bidi.getRunCount();
        byte[] levels = new byte[count];
        String[] pieces = new String[count];
        for (int i = 0; i < count; i++) {
            levels[i] = (byte) bidi.getRunLevel(i);
            String piece = text.substring(bidi.getRunStart(i), bidi.getRunLimit(i));
            pieces[i] = (levels[i] & 1) != 0 ? new StringBuilder(piece).reverse().toString() : piece;
        }

        Bidi.reorderVisually(levels, 0, pieces, 0, count);
        Pair[] result = new Pair[count];
        for (int i = 0; i < count; i++) {
            result[i] = new Pair<FontDetails, String>(font, pieces[i]);
        }

        return result;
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
