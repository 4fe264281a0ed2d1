/*
 * Maps a source point and writes the result into target.
 */
package com.aspose.python.barcode.internal.wrapping;

import com.aspose.python.barcode.internal.graphics.FloatPoint;

public interface PointWrapper {
  void wrapPoint(FloatPoint source, FloatPoint target);
}
