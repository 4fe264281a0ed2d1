/*
 * Maps a path direction through a conic coefficient matrix to an offset normal. It stores that
 * normal in left/top and its exact opposite in right/bottom, giving a band centred on the path.
 */
package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.polynomial.ConicCoefficients;

/** Alignment backed by a conic coefficient matrix. */
public class MatrixOffset extends AbstractPathAlignment {
    private final ConicCoefficients matrix;

    public MatrixOffset(ConicCoefficients mat) {
        this.matrix = mat;
    }

    @Override
    public MarginRect normalAt(float x, float y) {
        MarginRect result = new MarginRect();
        // A zero-length direction skips matrix evaluation and yields zero. The negation below runs
        // in both branches, so the two sides always stay symmetric.
        if (x * x + y * y == 0) {
            result.left = 0;
            result.top = 0;
        } else {
            float[] evaluated = matrix.evaluate(x, y);
            result.left = evaluated[0];
            result.top = evaluated[1];
        }
        result.right = -result.left;
        result.bottom = -result.top;
        return result;
    }
}
