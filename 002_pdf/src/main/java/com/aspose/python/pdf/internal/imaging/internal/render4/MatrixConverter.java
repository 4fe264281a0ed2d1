/*
 * Copies the six coefficients A to F of a drawing matrix into a new path matrix. A null input
 * gives null.
 */
package com.aspose.python.pdf.internal.imaging.internal.render4;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public final class MatrixConverter {
    private MatrixConverter()
    {
    }
    
    public static Matrix2 toMatrix(com.aspose.python.pdf.internal.drawing.Matrix2 matrix)
    {
        Matrix2 matrix2 = null;
        if (matrix != null)
        {
            matrix2 = new Matrix2(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), matrix.getE(), matrix.getF());
        }

        return matrix2;
    }
}
