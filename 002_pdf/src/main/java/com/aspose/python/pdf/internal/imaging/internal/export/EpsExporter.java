/*
 * Image exporter for EPS whose two export overloads, with and without a bounds rectangle, each
 * throw NotImplementedException, so EPS export through it always fails.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.io.OutputStream;

public class EpsExporter implements ImageExporter {

  @Override
  public void export(Image2 image, OutputStream output, ImageOptionsBase imageOptions) {
    // The exception is thrown before the stream is used, so no partial EPS data reaches output;
    // the four-argument overload behaves the same way.
    throw new NotImplementedException("EPS format is currently not supported for export to");
  }

  @Override
  public void export(
      Image2 image, OutputStream stream, ImageOptionsBase imageOptions, Rectangle2 bounds) {
    throw new NotImplementedException("EPS format is currently not supported for export to");
  }
}
