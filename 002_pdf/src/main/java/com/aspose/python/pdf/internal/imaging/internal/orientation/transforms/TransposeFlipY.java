/*
 * Swaps point coordinates and supplies a matrix built from a y-negating base that is then rotated
 * by 270 degrees.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.transforms;

import com.aspose.python.pdf.internal.imaging.internal.orientation.api.OrientationTransform;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;

public class TransposeFlipY implements OrientationTransform {

  @Override
  public final PageElement transformPoint(float x, float y) {
    // Coordinates are swapped, so (2, 7) comes back as (7, 2).
    return new PageElement(y, x);
  }
  @Override
  public final Matrix2 getMatrix() 
  {
    Matrix2 result = new Matrix2(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f);
    // Codes 1 and 15 in OrientationFactory get this flip followed by the 270-degree turn.
    result.rotate(270.0f);
    return result;

  }
}
