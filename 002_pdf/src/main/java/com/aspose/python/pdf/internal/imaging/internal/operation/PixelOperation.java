/*
 * Applies an adjustment layer by loading the raster's pixels, passing them through the layer's
 * processPixels, and writing the first element of the result back into the given boundaries.
 */
package com.aspose.python.pdf.internal.imaging.internal.operation;

import com.aspose.python.pdf.internal.imaging.internal.adjustment.AdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.effects2.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

public class PixelOperation extends ImageOperation {

  protected PixelOperation(PsdLayer source, Size2 settings) {
    super(source, settings);
  }

  @Override
  public void apply(final Rectangle2 boundaries, RasterImage raster, final Point2 offset, Point2 padding) {
    // The source must be an AdjustmentLayer; any other layer fails this cast.
    AdjustmentLayer adjustmentLayer = (AdjustmentLayer) this.getSource();
    PixelBuffer pixelBuffer = new PixelBuffer();
    // Loads the pixels of the whole raster, not just the boundaries. processPixels receives the
    // boundaries, offset and padding to place the region within them.
    raster.loadPartialArgb32Pixels(raster.getBounds(), pixelBuffer);
    raster.saveArgb32Pixels(boundaries, adjustmentLayer.processPixels(boundaries, pixelBuffer.getPixels(), offset, padding).getFirst());
  }
}
