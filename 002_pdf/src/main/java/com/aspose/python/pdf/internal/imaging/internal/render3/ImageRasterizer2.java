/*
 * Turns a raster image into a page element. It picks an output size from the option and the
 * desired size. It then paints the image's ARGB pixels chunk by chunk into a BufferSink through a
 * RasterPainter, and wraps that sink in a PageElement of the same size. Option 1 also rounds the
 * size and nests the sink in an extra Canvas.
 */
package com.aspose.python.pdf.internal.imaging.internal.render3;

import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.imaging.internal.text2.RasterPainter;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.graphics.Size2;

public final class ImageRasterizer2
{
  private ImageRasterizer2()
  {
  }

  public static PageElement rasterize(
      final RasterImage bitmap,
      ImageOptionsBase rasterizationOptions,
      int rasterizationOption,
      SizeF desiredSize)
  {
    SizeF rasterizedSize = Size2.to_SizeF(bitmap.getSize());
    // Option 0 with a non-empty desired size uses that size. Option 1 ignores desiredSize and
    // rounds the image size to whole numbers. Every other case keeps the image's pixel size.
    if ((SizeF.op_Inequality(desiredSize, SizeF.getEmpty())) && rasterizationOption == 0)
    {
      rasterizedSize = desiredSize;
    }
    else if (rasterizationOption == 1)
    {
      rasterizedSize = new SizeF(
          (float)NumberUtils.round(rasterizedSize.getWidth()),
          (float)NumberUtils.round(rasterizedSize.getHeight()));
    }

    BufferSink bitmapElement = new BufferSink(FloatPoint.ZERO, GeometryConverter.toFloatSize(rasterizedSize));
    // The painter maps pixels from a source with the image's pixel dimensions onto the sink, whose
    // size may differ.
    RasterPainter painter = new RasterPainter(new FormSource(bitmap.getWidth(), bitmap.getHeight()), bitmapElement);

    try
    {
      PixelForwarder bitmapDrawer = new PixelForwarder(painter);
      bitmap.loadPartialArgb32Pixels(bitmap.getBounds(), bitmapDrawer);
    }
    finally
    {
      // Disposed even if loading fails, and before the sink is placed in the element tree.
      painter.dispose();
    }

    PageElement canvas = new PageElement(rasterizedSize.getWidth(), rasterizedSize.getHeight());
    if (rasterizationOption == 1)
    {
      Canvas container = new Canvas();
      container.add(bitmapElement);
      canvas.add(container);
    }
    else
    {
      canvas.add(bitmapElement);
    }
    
    return canvas;
  }

  private static class PixelForwarder implements ArgbPixelProcessor
  {
    private final RasterPainter sink;

    public PixelForwarder(RasterPainter target)
    {
      this.sink = target;
    }

    @Override
    public final void process(
        Rectangle2 bounds,
        int[] pixels,
        Point2 start,
        Point2 end)
    {
      // Turns the corner points into a width and height: start (0, 10) and end (100, 20) give x 0,
      // y 10, width 100, height 10.
      RectI area = new RectI(
          start.getX(),
          start.getY(),
          end.getX() - start.getX(),
          end.getY() - start.getY());

      sink.paint(pixels, area);
    }
  }
}
