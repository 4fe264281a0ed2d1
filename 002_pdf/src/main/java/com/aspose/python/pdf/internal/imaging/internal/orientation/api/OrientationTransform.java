/*
 * Declares one fixed orientation, with no code parameter: a float point mapping to PageElement and
 * its Matrix2.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.api;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;

public interface OrientationTransform {
  PageElement transformPoint(float x, float y);

  Matrix2 getMatrix();

}
