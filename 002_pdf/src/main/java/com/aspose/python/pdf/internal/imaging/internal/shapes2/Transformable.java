package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * A node whose geometry a matrix can change in place.
 */
public interface Transformable {
    void transform(Matrix2 matrix);
}
