/*
 * Composites a source raster onto a destination raster pixel by pixel over the overlap of their
 * bounds, combining source and destination color bits by bitwise OR. The inherited thresholdAlpha
 * flag selects one of two modes. The hard mode writes OR results with full alpha. The soft mode
 * blends the OR result over the destination, weighted by the source's alpha. Skipped source pixels
 * leave dstOut unchanged at that position.
 */
package com.aspose.python.pdf.internal.l69f;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class OrComposite extends RasterOpContext
{

    public OrComposite(ColorModel srcColorModel, ColorModel dstColorModel,RenderingHints hints)
    {
        super(srcColorModel, dstColorModel, hints);
    }

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
        Rectangle rect = src.getBounds().intersection(dstIn.getBounds());

        // One-pixel element buffers, allocated once and reused for every pixel read and write.
        Object srcPixel = srcModel.getDataElements(0, null);
        Object dstPixel = dstModel.getDataElements(0, null);

        int xMax = rect.x + rect.width;
        // Rasters that do not overlap give an intersection without positive size, so no loop body
        // runs.
        int yMax = rect.y + rect.height;

        // In threshold mode source pixels below alpha 128 are skipped; an almost
        // transparent destination (alpha <= 25) gets white with the source's average as alpha
        if (thresholdAlpha)
        {
            for (int x = rect.x; x < xMax; x += 1)
            {
                for (int y = rect.y; y < yMax; y += 1)
                {
                    int srcArgb = srcModel.getRGB(src.getDataElements(x, y, srcPixel));
                    if (((srcArgb >> 24) & 0xff) < 128) continue;
                    int dstArgb = dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));
                    // For example, src 0xFF102030 with dst 0xFF010203 gives 0xFF112233.
                    if (((dstArgb >> 24) & 0xff) > 25)
                        dstArgb = 0xff000000 | srcArgb | dstArgb;
                    else
                        dstArgb = 0x00ffffff | (((((srcArgb & 0xff0000) >> 16) + ((srcArgb & 0xff00) >> 8) + (srcArgb & 0x0ff)) / 3) << 24);
                    // In the low-alpha case the alpha is the plain channel average: source color
                    // 0x306090 averages 96, giving 0x60FFFFFF.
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
                    int alpha = (dstArgb >> 24) & 0xff;
                    if (alpha > 25)
                    {
                        // The OR only feeds the source side, and the destination's own colors are
                        // still blended underneath. For example, src 0x80FF0000 over dst
                        // 0xFF0000FF gives OR color 0xFF00FF, srcAlpha 0.502 and outAlpha 1, so
                        // the result is 0xFF8000FF.
                        int combined = srcArgb | dstArgb;

                        float srcAlpha = a / 255f;
                        float red = ((combined & 0xff0000) >> 16) / 255f * srcAlpha;
                        float green = ((combined & 0xff00) >> 8) / 255f * srcAlpha;
                        float blue = (combined & 0x0ff) / 255f * srcAlpha;

                        float dstAlpha = alpha / 255f;
                        float dstRed = ((dstArgb & 0xff0000) >> 16) / 255f * dstAlpha;
                        float dstGreen = ((dstArgb & 0xff00) >> 8) / 255f * dstAlpha;
                        float dstBlue = (dstArgb & 0x0ff) / 255f * dstAlpha;

                        float remaining = 1 - srcAlpha;
                        // outAlpha is never zero because a is at least 1, so the divisions below
                        // are defined; each channel is clamped to 255.
                        float outAlpha = srcAlpha + dstAlpha * remaining;

                        int pixel = (Math.min(255, Math.round(outAlpha * 255f)) << 24)
                            + (Math.min(255, Math.round((red + dstRed * remaining) / outAlpha * 255f)) << 16)
                            + (Math.min(255, Math.round((green + dstGreen * remaining) / outAlpha * 255f)) << 8)
                            + Math.min(255, Math.round((blue + dstBlue * remaining) / outAlpha * 255f));

                        dstOut.setDataElements(x, y, dstModel.getDataElements(pixel, dstPixel));
                    }
                    else
                    {
                        // Soft-mode white scales the channel average by source alpha: src
                        // 0x80306090 gives 96 * 128 / 255 = 48, so the result is 0x30FFFFFF.
                        dstArgb = 0x00ffffff | (((((srcArgb & 0xff0000) >> 16) + ((srcArgb & 0xff00) >> 8) + (srcArgb & 0x0ff)) / 3) * a / 255 << 24);
                        dstOut.setDataElements(x, y, dstModel.getDataElements(dstArgb, dstPixel));
                    }
                }
            }
        }
    }
    
}
