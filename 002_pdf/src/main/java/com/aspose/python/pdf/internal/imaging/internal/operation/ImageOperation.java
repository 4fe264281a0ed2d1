/*
 * Base for operations that draw one layer into a region of a raster. It keeps the source layer and
 * a size, which subclasses use as the canvas width and height. The size is cloned when stored and
 * again on every read, so neither the caller nor a subclass can change the stored value.
 */
package com.aspose.python.pdf.internal.imaging.internal.operation;

import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

public abstract class ImageOperation {
  private final PsdLayer source;
  private final Size2 settings;

  protected ImageOperation(PsdLayer source, Size2 settings) {
    this.settings = settings.Clone();
    this.source = source;
  }

  protected PsdLayer getSource() {
    return this.source;
  }

  protected final Size2 getSettings() {
    return this.settings.Clone();
  }

  public abstract void apply(Rectangle2 boundaries, RasterImage image, Point2 canvasOffset, Point2 canvasPadding);
}
