/*
 * Declares a cursor with start and end points, an emptiness check and a seekTo step that reports
 * success.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.api;

import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;

public interface Cursor {
  PointD getEnd();

  PointD getStart();

  boolean isEmpty();

  boolean seekTo(double value) ;
}
