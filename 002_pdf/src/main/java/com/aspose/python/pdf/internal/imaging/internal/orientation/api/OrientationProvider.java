/*
 * Declares the operations keyed by an int orientation code: apply it to a CachedObject, map a
 * float point to a PageElement, and produce the Matrix2 for that code.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.api;

import com.aspose.python.pdf.internal.imaging.internal.rendering.CachedObject;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;

public interface OrientationProvider {
  void applyTo(int orientation, CachedObject instance);

  PageElement transformPoint(int orientation, float x, float y);

  Matrix2 getMatrix(int orientation);
}
