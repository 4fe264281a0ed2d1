/*
 * Copies a GDI matrix's six elements, in the order getElements returns them, into a scene-graph
 * Matrix2 without changing any value.
 */
package com.aspose.python.pdf.internal.imaging;

import com.aspose.python.pdf.internal.gdi.GdiMatrix;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * Converts the raster brushes' matrices to scene matrices.
 */
public final class MatrixConverter {
    private MatrixConverter() {
    }

    public static Matrix2 toMatrix(GdiMatrix matrix) {
        float[] m = matrix.getElements();
        return new Matrix2(m[0], m[1], m[2], m[3], m[4], m[5]);
    }
}
