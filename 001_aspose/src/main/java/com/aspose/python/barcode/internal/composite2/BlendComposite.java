/*
 * Mixes each source pixel with the destination pixel over the overlap of their bounds, using
 * weights taken from an ImageRecord. The composite only stores that record, and each context it
 * creates reads it while composing. The depth is read once per compose call as an 8-bit factor,
 * and the mode is read once per pixel, so later changes to the record show up in later calls. Mode
 * 0 interpolates every channel, alpha included, between source and destination. Any other mode
 * scales the source by the factor and the destination by one minus the source alpha.
 */
package com.aspose.python.barcode.internal.composite2;

import com.aspose.python.barcode.internal.drawrecords.ImageRecord;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Blend 2 pictures (similar to AlphaComposite.SRC_OVER with variable additional alpha)
 */
public class BlendComposite
    implements Composite
{

    /**
     * This record is read live by the inner context during compose and is never copied here.
     */
    private ImageRecord settings;

    public BlendComposite(ImageRecord settings)
    {
        this.settings = settings;
    }

    @Override
    public CompositeContext createContext(ColorModel srcColorModel,
                                          ColorModel dstColorModel,
                                          RenderingHints hints)
    {
        // The hints are passed along, but BlendContext does not read them.
        return new BlendContext(srcColorModel, dstColorModel, hints);
    }

    /**
     * This is a non-static inner class, so it reaches the enclosing composite's settings on every
     * compose call.
     */
    private class BlendContext
        implements CompositeContext
    {

        private ColorModel srcModel;
        private ColorModel dstModel;

        private BlendContext(ColorModel srcColorModel,
                             ColorModel dstColorModel,
                             RenderingHints hints)
        {
            srcModel = srcColorModel;
            dstModel = dstColorModel;
        }

        @Override
        public void dispose()
        {
        }

        @Override
        public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
        {

            Rectangle srcRect = src.getBounds();
            Rectangle dstInRect = dstIn.getBounds();
            // If the bounds do not overlap, the empty intersection makes both loops run zero
            // times.
            Rectangle aRect = srcRect.intersection(dstInRect);

            Object[] srcPixels = new Object[1];
            Object[] dstPixels = new Object[1];

            srcPixels[0] = srcModel.getDataElements(0, null);
            dstPixels[0] = dstModel.getDataElements(0, null);

            int maxX = aRect.x + aRect.width;
            int maxY = aRect.y + aRect.height;
            // Only the low 8 bits of the depth are kept, so a depth of 256 acts as 0 and -1 acts
            // as 255.
            int factor = settings.getDepth() & 0xff;

            for (int x = aRect.x; x < maxX; x++)
            {
                for (int y = aRect.y; y < maxY; y++)
                {
                    // Get the rgba for the src and dst

                    int argb1 = srcModel.getRGB(src.getDataElements(x, y,
                        srcPixels[0]));
                    int sa = (argb1 >> 24) & 0xFF;
                    int sr = (argb1 >> 16) & 0xFF;
                    int sg = (argb1 >> 8) & 0xFF;
                    int sb = (argb1 >> 0) & 0xFF;

                    int argb2 = dstModel.getRGB(dstIn.getDataElements(x, y,
                        dstPixels[0]));
                    int da = (argb2 >> 24) & 0xFF;
                    int dr = (argb2 >> 16) & 0xFF;
                    int dg = (argb2 >> 8) & 0xFF;
                    int db = (argb2 >> 0) & 0xFF;

                    // Compute the resulting rgba
                    int r, g, b, a;

                    // The mode is reread for every pixel, and any value other than 0 selects the
                    // alpha-weighted formula.
                    if (settings.getMode() == 0)
                    {
                        r = blendChannel(sr, dr, factor);
                        g = blendChannel(sg, dg, factor);
                        b = blendChannel(sb, db, factor);
                        a = blendChannel(sa, da, factor);
                    }
                    else
                    {
                        r = blendChannelAlpha(sr, dr, factor, sa);
                        g = blendChannelAlpha(sg, dg, factor, sa);
                        b = blendChannelAlpha(sb, db, factor, sa);
                        a = blendChannelAlpha(sa, da, factor, sa);
                    }

                    // The four channels are repacked as ARGB. Each channel is already within
                    // 0–255, so the shifted parts do not overlap.
                    int result = (a << 24) + (r << 16) + (g << 8) + (b << 0);

                    Object[] outPixels = new Object[]{dstModel.getDataElements(result, dstPixels[0])};

                    dstOut.setDataElements(x, y, outPixels[0]);
                }
            }
        }

        private int blendChannel(int srcVal, int dstVal, int alpha)
        {
            // This is a linear mix weighted by alpha/255, truncated toward zero. For example,
            // alpha 128, src 200 and dst 100 give 100.39 + 49.80 → 150. Inputs in 0–255 keep the
            // result in range, so the clamp only guards against float overshoot.
            int result = (int)((srcVal * (alpha / 255f) + dstVal * (1 - alpha / 255f)));
            if (result > 255)
            {
                result = 255;
            }

            return result;
        }

        private int blendChannelAlpha(int srcVal, int dstVal, int alpha, int srcAlpha)
        {
            // Here the weights need not sum to one. Factor 255 and source alpha 128, with both
            // channels at 255, give 255 + 127.0 → 382, which is clamped to 255. No term is
            // negative, so the result is never below 0.
            int result = (int)(srcVal * (alpha / 255f) + dstVal * (1 - srcAlpha / 255f));
            if (result > 255)
            {
                result = 255;
            }
            return result;
        }
    }
}
