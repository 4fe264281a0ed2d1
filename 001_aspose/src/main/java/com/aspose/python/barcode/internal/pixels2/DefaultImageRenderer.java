/*
 * JPEG writer variant that takes the settings and image of an existing writer and renders into a
 * supplied BufferedImage. render encodes the requested region as 24-bit RGB through an
 * Rgb24PixelWriter. renderPage hands the region to an ImageFrameRenderer that targets the stored
 * bitmap.
 */
package com.aspose.python.barcode.internal.pixels2;

import com.aspose.python.barcode.internal.jpeg.JpegWriter2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelDataFormat;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;

import java.awt.image.BufferedImage;

class DefaultImageRenderer extends JpegWriter2 {
  private final BufferedImage bitmap;

  /**
   * The given writer must already hold settings and an image, since both are copied here; the
   * bitmap is kept for every later renderPage call.
   */
  public DefaultImageRenderer(JpegWriter2 writer, BufferedImage bitmap) {
    super(writer.getSettings());
    setImage(writer.getImage());
    this.bitmap = bitmap;
  }

  @Override
  public void render(PixelContext context, ScanlineFilter filter) {
    Rgb24PixelWriter writer = new Rgb24PixelWriter(filter);
    RawDataSettings settings = new RawDataSettings();
    // The format is fixed to rgb24, whatever the image's own format is.
    settings.setFormat(PixelDataFormat.rgb24());
    encodeRegion(context.toRectangle(), settings, writer);
  }

  @Override
  public void renderPage(PixelContext context, RawDataSettings settings, ScanlineWriter writer) {
    // A fresh renderer is built on each call, from the current settings and image together with
    // the caller's writer and raw settings.
    com.aspose.python.barcode.internal.rendering3.ImageFrameRenderer renderer = new com.aspose.python.barcode.internal.rendering3.ImageFrameRenderer(this.getSettings(), writer, settings, this.getImage(), bitmap);
    renderer.process(context.toRectangle());
  }
}
