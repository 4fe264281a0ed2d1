/*
 * Factory for the EPS exporter under format code 262144: canExport returns false for every image
 * and options pair, while createInstance still returns a new EpsExporter, whose export methods
 * throw NotImplementedException.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.graphics.ExporterFactory;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

public class EpsExporterFactory implements ExporterFactory {

  @Override
  public long getSupportedFormat() {
    return 262144L;
  }

  @Override
  public boolean canExport(Image2 image, ImageOptionsBase imageOptions) {
    return false;
  }

  @Override
  public ImageExporter createInstance() {
    return new EpsExporter();
  }
}
