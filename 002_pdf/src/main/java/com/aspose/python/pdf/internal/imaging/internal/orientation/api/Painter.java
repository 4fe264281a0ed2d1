/*
 * Declares a drawing step with a readiness check and reset, a PointD span and a double measure
 * under image options, and two draw calls that take bounds, one with a PageElement offset, one
 * with an rgba ByteStream.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.api;

import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public interface Painter {
  boolean isReady() ;

  void reset();

  PointD getSpan(ImageOptionsBase options) ;

  double measure(ImageOptionsBase options) ;

  void drawTransformed(PageElement offsetDelta, ImageOptionsBase options, Rectangle2 bounds) ;

  void draw(ByteStream rgba, ImageOptionsBase options, Rectangle2 bounds) ;
}
