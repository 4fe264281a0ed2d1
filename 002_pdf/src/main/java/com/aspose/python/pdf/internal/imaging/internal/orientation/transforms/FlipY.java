/*
 * Leaves points in their given order and supplies a matrix that keeps x and scales y by -1, with
 * no translation.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.transforms;

import com.aspose.python.pdf.internal.imaging.internal.orientation.api.OrientationTransform;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;

public class FlipY implements OrientationTransform {

  @Override
  public final PageElement transformPoint(float x, float y) {
    // Codes 0 and 14, and every unknown code in OrientationFactory, end up here.
    return new PageElement(x, y);
  }
  @Override
  public final Matrix2 getMatrix() {
    return new Matrix2(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f);
  }

}
