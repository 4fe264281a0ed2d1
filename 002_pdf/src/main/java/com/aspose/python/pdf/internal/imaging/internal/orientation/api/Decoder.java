/*
 * Declares a reader over an OffsetStream: canRead answers with a boolean for an input and its
 * render options, and read turns the same pair into a CachedObject.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.api;

import com.aspose.python.pdf.internal.imaging.internal.rendering.CachedObject;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public interface Decoder {
  boolean canRead(OffsetStream
      input, RenderOptions options) ;
  CachedObject read(OffsetStream
      input, RenderOptions options) ;
}
