/*
 * Reads scale information from a 2D matrix. It can transform a length, test that both diagonal
 * scale entries are non-zero, and build a matrix that keeps only those entries.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.primitives.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

public final class MatrixHelper {
  public static float transformLength(Matrix2 matrix, float length) {
    if (matrix == null) {
      throw new ArgumentNullException("matrix");
    } else {
      // The point (length, length) is transformed and only its X is kept. For a matrix whose only
      // non-zero entry is A = 2, a length of 3 gives 6.
      return matrix.transform(new FloatPoint(length, length)).getX();
    }
  }

  public static boolean hasNonZeroScale(Matrix2 matrix) {
    if (matrix == null) {
      throw new ArgumentNullException("matrix");
    } else {
      // Rounding to five places first means a value such as 0.000004 counts as zero.
      return MathUtils.round((double)matrix.getA(), 5) != 0.0D && MathUtils.round((double)matrix.getD(), 5) != 0.0D;
    }
  }

  public static Matrix2 extractScale(Matrix2 matrix) {
    if (matrix == null) {
      throw new ArgumentNullException("matrix");
    } else {
      // Shear and translation entries are set to zero, leaving only the A and D scale factors.
      return new Matrix2(matrix.getA(), 0.0F, 0.0F, matrix.getD(), 0.0F, 0.0F);
    }
  }

  private MatrixHelper() {
  }
}
