/*
 * Composites a source raster onto a destination raster pixel by pixel over the overlap of their
 * bounds, combining colors as the bitwise inverse of source XOR destination, so matching bits
 * become 1. The inherited thresholdAlpha flag selects one of two modes. The hard mode keeps source
 * pixels with alpha of 128 or more and writes opaque results. The soft mode blends the combined
 * color over the destination, weighted by source alpha. Neither mode replaces near-transparent
 * destinations with white.
 */
package com.aspose.python.pdf.internal.l69f;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class XorComposite extends RasterOpContext
{

    public XorComposite(ColorModel srcColorModel, ColorModel dstColorModel,RenderingHints hints)
    {
        super(srcColorModel, dstColorModel, hints);
    }

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
        Rectangle rect = src.getBounds().intersection(dstIn.getBounds());

        // One-pixel element buffers, allocated once and reused for every read and write.
        Object srcPixel = srcModel.getDataElements(0, null);
        Object dstPixel = dstModel.getDataElements(0, null);

        int xMax = rect.x + rect.width;
        int yMax = rect.y + rect.height;

        if (thresholdAlpha)
        {
            for (int x = rect.x; x < xMax; x += 1)
            {
                for (int y = rect.y; y < yMax; y += 1)
                {
                    int srcArgb = srcModel.getRGB(src.getDataElements(x, y, srcPixel));
                    if (((srcArgb >> 24) & 0xff) < 128) continue;
                    int dstArgb = dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));
                    // For example, src 0xFFFF0000 with dst 0xFF00FF00 gives 0xFF0000FF, and
                    // identical source and destination give opaque white.
                    dstArgb = ~srcArgb ^ dstArgb;
                    dstArgb = 0xff000000| dstArgb ;
                    dstOut.setDataElements(x, y, dstModel.getDataElements(dstArgb, dstPixel));
                }
            }
        }
        else
        {
            for (int x = rect.x; x < xMax; x += 1)
            {
                for (int y = rect.y; y < yMax; y += 1)
                {
                    int srcArgb = srcModel.getRGB(src.getDataElements(x, y, srcPixel));
                    int a = (srcArgb >> 24) & 0xff;
                    if (a == 0) continue;
                    int dstArgb = dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));
                    int combined = ~srcArgb ^ dstArgb;
                    // When the destination alpha is 0, outAlpha equals the source alpha and the
                    // output color is just the combined color.
                    int alpha = (dstArgb >> 24) & 0xff;

                    float srcAlpha = a / 255f;
                    float red = ((combined & 0xff0000) >> 16) / 255f * srcAlpha;
                    float green = ((combined & 0xff00) >> 8) / 255f * srcAlpha;
                    float blue = (combined & 0x0ff) / 255f * srcAlpha;

                    float dstAlpha = alpha / 255f;
                    float dstRed = ((dstArgb & 0xff0000) >> 16) / 255f * dstAlpha;
                    float dstGreen = ((dstArgb & 0xff00) >> 8) / 255f * dstAlpha;
                    float dstBlue = (dstArgb & 0x0ff) / 255f * dstAlpha;

                    float remaining = 1 - srcAlpha;
                    // This is never zero since a is at least 1, which keeps the divisions below
                    // defined; channels are clamped to 255.
                    float outAlpha = srcAlpha + dstAlpha * remaining;

                    int pixel = (Math.min(255, Math.round(outAlpha * 255f)) << 24)
                        + (Math.min(255, Math.round((red + dstRed * remaining) / outAlpha * 255f)) << 16)
                        + (Math.min(255, Math.round((green + dstGreen * remaining) / outAlpha * 255f)) << 8)
                        + Math.min(255, Math.round((blue + dstBlue * remaining) / outAlpha * 255f));

                    dstOut.setDataElements(x, y, dstModel.getDataElements(pixel, dstPixel));
                }
            }
        }
    }
    
}
