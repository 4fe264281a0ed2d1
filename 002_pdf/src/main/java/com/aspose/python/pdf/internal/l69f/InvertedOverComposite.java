/*
 * Composites a source raster onto a destination raster over the overlap of their bounds. It paints
 * the color-inverted source over the destination with source-over blending weighted by the
 * source's alpha. Fully transparent source pixels leave dstOut unchanged at that position, and the
 * inherited thresholdAlpha flag is not consulted.
 */
package com.aspose.python.pdf.internal.l69f;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class InvertedOverComposite extends RasterOpContext
{
        
    public InvertedOverComposite(ColorModel srcColorModel, ColorModel dstColorModel,RenderingHints hints)
    {
        super(srcColorModel, dstColorModel, hints);
    }

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
        Rectangle rect = src.getBounds().intersection(dstIn.getBounds());

        // One-pixel element buffers, allocated once and reused for every read and write below.
        Object srcPixel = srcModel.getDataElements(0, null);
        Object dstPixel = dstModel.getDataElements(0, null);

        int xMax = rect.x + rect.width;
        int yMax = rect.y + rect.height;

        for (int x = rect.x; x < xMax; x += 1)
        {
            for (int y = rect.y; y < yMax; y += 1)
            {
                int srcArgb = srcModel.getRGB(src.getDataElements(x, y, srcPixel));
                int alpha = (srcArgb >> 24) & 0xff;
                if (alpha != 0)
                {
                    int dstArgb = dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));
                    // Colours come from the inverted source, alpha from the original source
                    int inverted = ~srcArgb;
                    int oldAlpha = (dstArgb >> 24) & 0xff;

                    float srcAlpha = alpha / 255f;
                    float red = ((inverted & 0xff0000) >> 16) / 255f * srcAlpha;
                    float green = ((inverted & 0xff00) >> 8) / 255f * srcAlpha;
                    float blue = (inverted & 0x0ff) / 255f * srcAlpha;

                    float dstAlpha = oldAlpha / 255f;
                    float oldRed = ((dstArgb & 0xff0000) >> 16) / 255f * dstAlpha;
                    float oldGreen = ((dstArgb & 0xff00) >> 8) / 255f * dstAlpha;
                    float oldBlue = (dstArgb & 0x0ff) / 255f * dstAlpha;

                    float remaining = 1 - srcAlpha;
                    // Output alpha is sa + da(1 - sa); it is never zero since alpha is at least 1
                    // here, so the divisions below are defined.
                    float outAlpha = srcAlpha + dstAlpha * remaining;

                    // Colors are divided back out of premultiplied form and clamped to 255. For
                    // example, opaque red 0xFFFF0000 inverts to cyan and remaining is 0, so the
                    // pixel becomes 0xFF00FFFF whatever the destination holds.
                    int pixel = (Math.min(255, Math.round(outAlpha * 255f)) << 24)
                        + (Math.min(255, Math.round((red + oldRed * remaining) / outAlpha * 255f)) << 16)
                        + (Math.min(255, Math.round((green + oldGreen * remaining) / outAlpha * 255f)) << 8)
                        + Math.min(255, Math.round((blue + oldBlue * remaining) / outAlpha * 255f));

                    dstOut.setDataElements(x, y, dstModel.getDataElements(pixel, dstPixel));
                }
            }
        }
    }
    
}
