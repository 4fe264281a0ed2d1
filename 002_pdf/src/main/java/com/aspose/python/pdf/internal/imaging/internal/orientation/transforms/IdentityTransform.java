/*
 * Passes points through unchanged and supplies the identity matrix, so codes 6 and 8 in
 * OrientationFactory leave geometry as it is.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.transforms;

import com.aspose.python.pdf.internal.imaging.internal.orientation.api.OrientationTransform;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;

public class IdentityTransform implements OrientationTransform {

    @Override
    public final PageElement transformPoint(float x, float y) {
      return new PageElement(x, y);
    }
    @Override
    public final Matrix2 getMatrix() {
        // Ones on the diagonal and zero offsets, so (2, 3) maps to (2, 3).
        return new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
  }
}
