/*
 * Declares a LongSource that also exposes an ImageExporter header and answers, with a boolean,
 * whether it accepts a CachedObject under given image options.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.api;

import com.aspose.python.pdf.internal.imaging.internal.rendering.CachedObject;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

public interface DecodeSource extends LongSource {
  ImageExporter getHeader();
  boolean accept(CachedObject
      input, ImageOptionsBase options);
}
