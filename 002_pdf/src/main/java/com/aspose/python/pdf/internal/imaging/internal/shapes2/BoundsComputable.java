package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * A node that widens min[0] and max[0] by its extent under a matrix.
 */
public interface BoundsComputable {
    void computeBounds(FloatPoint[] min, FloatPoint[] max, Matrix2 matrix);
}
