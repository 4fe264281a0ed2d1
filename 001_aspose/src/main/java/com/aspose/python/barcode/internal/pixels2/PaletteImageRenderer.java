/*
 * JPEG writer variant that takes the settings and image of an existing writer and draws into a
 * given BufferedImage. render encodes a region in the format chosen at construction, passing rows
 * to an Argb32PixelWriter. renderPage gives the region to an ImageFrameRenderer that writes into
 * the stored bitmap.
 */
package com.aspose.python.barcode.internal.pixels2;

import com.aspose.python.barcode.internal.jpeg.JpegWriter2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelDataFormat;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;

import java.awt.image.BufferedImage;

class PaletteImageRenderer extends JpegWriter2 {
  private PixelDataFormat format;
  private final BufferedImage bitmap;

  /**
   * Settings and image are copied from the given writer, which must already have both; format and
   * bitmap are kept for the render calls.
   */
  public PaletteImageRenderer(JpegWriter2 writer, PixelDataFormat format, BufferedImage bitmap) {
    super(writer.getSettings());
    setImage(writer.getImage());
    this.format = format;
    this.bitmap = bitmap;
  }

  @Override
  public void render(PixelContext context, ScanlineFilter filter) {
    // Rows pass through an Argb32PixelWriter on the filter, while the raw format is the one chosen
    // at construction.
    Argb32PixelWriter writer = new Argb32PixelWriter(filter);
    RawDataSettings settings = new RawDataSettings();
    settings.setFormat(format);
    encodeRegion(context.toRectangle(), settings, writer);
  }

  @Override
  public void renderPage(PixelContext context, RawDataSettings settings, ScanlineWriter writer) {
    // A new renderer is built on each call from the current settings and image, the caller's
    // writer and raw settings, and the stored bitmap.
    com.aspose.python.barcode.internal.rendering3.ImageFrameRenderer renderer = new com.aspose.python.barcode.internal.rendering3.ImageFrameRenderer(this.getSettings(), writer, settings, this.getImage(), bitmap);
    renderer.process(context.toRectangle());
  }
}
