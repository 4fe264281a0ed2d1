/*
 * Swaps point coordinates and supplies the identity matrix rotated by 270 degrees, with no flip.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.transforms;

import com.aspose.python.pdf.internal.imaging.internal.orientation.api.OrientationTransform;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;

public class TransposeOnly implements OrientationTransform {

  @Override
  public final PageElement transformPoint(float x, float y) {
    return new PageElement(y, x);
  }
  @Override
  public final Matrix2 getMatrix() {
    Matrix2 result = new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
    // Starting from identity makes the returned matrix a pure 270-degree rotation, which
    // OrientationFactory uses for codes 7 and 9.
    result.rotate(270.0f);
    return result;

  }
}
