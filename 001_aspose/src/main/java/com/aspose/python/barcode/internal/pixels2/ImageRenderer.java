/*
 * JPEG writer variant that takes the settings and image of an existing writer and draws into a
 * given BufferedImage. render encodes a region in the pixel format chosen at construction, passing
 * rows to a NullPixelWriter built on the filter. renderPage gives the region to an
 * ImageFrameRenderer that writes into the stored bitmap.
 */
package com.aspose.python.barcode.internal.pixels2;

import com.aspose.python.barcode.internal.jpeg.JpegWriter2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelDataFormat;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;

import java.awt.image.BufferedImage;

class ImageRenderer extends JpegWriter2 {
  /**
   * Raw format used by render; JpegImageReader passes either the image's default format or ARGB32.
   */
  private final PixelDataFormat format;
  private final BufferedImage bitmap;

  /**
   * Settings and image are copied from the given writer, which must already have both.
   */
  public ImageRenderer(JpegWriter2 writer, PixelDataFormat format, BufferedImage bitmap) {
    super(writer.getSettings());
    setImage(writer.getImage());
    this.format = format;
    this.bitmap = bitmap;
  }

  @Override
  public void render(PixelContext context, ScanlineFilter filter) {
    NullPixelWriter nullPixelWriter = new NullPixelWriter(filter);
    RawDataSettings settings = new RawDataSettings();
    settings.setFormat(format);
    encodeRegion(context.toRectangle(), settings, nullPixelWriter);
  }

  @Override
  public void renderPage(PixelContext context, RawDataSettings settings, ScanlineWriter writer) {
    // A new renderer is built on each call from the current settings and image, the caller's
    // writer and raw settings, and the stored bitmap.
    com.aspose.python.barcode.internal.rendering3.ImageFrameRenderer renderer = new com.aspose.python.barcode.internal.rendering3.ImageFrameRenderer(this.getSettings(), writer, settings, this.getImage(), bitmap);
    renderer.process(context.toRectangle());
  }
}
