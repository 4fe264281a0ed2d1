/*
 * Brush that carries a transformation matrix and an integer wrap mode code.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public interface ITransformableBrush extends IBrush {
    Matrix2 getTransformationMatrix();

    int getWrapMode();
}
