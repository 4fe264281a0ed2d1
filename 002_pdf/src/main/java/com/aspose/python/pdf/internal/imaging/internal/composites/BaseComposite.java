package com.aspose.python.pdf.internal.imaging.internal.composites;

import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.function.IntBinaryOperator;

/**
 * Base of the raster-operation composites: combines source and destination ARGB pixels inside the
 * overlap of the rasters. With antialiasing switched off in the hints the source alpha is binary
 * (128 or more draws an opaque pixel); otherwise the combined colour is laid over the destination
 * with the source alpha.
 */
public abstract class BaseComposite implements CompositeContext {
    protected final ColorModel srcColorModel;
    protected final ColorModel dstColorModel;
    protected final boolean binaryAlpha;
    /** The same colour models under the names some subclasses use. */
    protected final ColorModel sourceModel;
    protected final ColorModel destModel;

    protected BaseComposite(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        this.srcColorModel = srcColorModel;
        this.dstColorModel = dstColorModel;
        this.sourceModel = srcColorModel;
        this.destModel = dstColorModel;
        this.binaryAlpha = hints != null
                && RenderingHints.VALUE_ANTIALIAS_OFF.equals(hints.get(RenderingHints.KEY_ANTIALIASING));
    }

    public void dispose() {
    }

    /**
     * Writes op(source ARGB, destination ARGB) for each source pixel that is drawn.
     */
    protected void composeBitwise(Raster src, Raster dstIn, WritableRaster dstOut, IntBinaryOperator op) {
        Rectangle r = src.getBounds().intersection(dstIn.getBounds());
        Object srcPix = srcColorModel.getDataElements(0, null);
        Object dstPix = dstColorModel.getDataElements(0, null);
        int maxX = r.x + r.width;
        int maxY = r.y + r.height;
        for (int x = r.x; x < maxX; ++x) {
            for (int y = r.y; y < maxY; ++y) {
                int srcValue = srcColorModel.getRGB(src.getDataElements(x, y, srcPix));
                int sAlpha32 = (srcValue >>> 24) & 0xFF;
                if (binaryAlpha) {
                    if (sAlpha32 < 128) {
                        continue;
                    }
                    int dstValue = dstColorModel.getRGB(dstIn.getDataElements(x, y, dstPix));
                    int argb = 0xFF000000 | op.applyAsInt(srcValue, dstValue);
                    dstOut.setDataElements(x, y, dstColorModel.getDataElements(argb, dstPix));
                    continue;
                }
                if (sAlpha32 == 0) {
                    continue;
                }
                int dstValue = dstColorModel.getRGB(dstIn.getDataElements(x, y, dstPix));
                int argb = op.applyAsInt(srcValue, dstValue);
                float dAlpha = ((dstValue >>> 24) & 0xFF) / 255f;
                float sAlpha = sAlpha32 / 255f;
                float oAlpha = sAlpha + dAlpha * (1f - sAlpha);
                int out = Math.min(255, Math.round(oAlpha * 255f)) << 24;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    float s = ((argb >> shift) & 0xFF) / 255f * sAlpha;
                    float d = ((dstValue >> shift) & 0xFF) / 255f * dAlpha;
                    out |= Math.min(255, Math.round((s + d * (1f - sAlpha)) / oAlpha * 255f)) << shift;
                }
                dstOut.setDataElements(x, y, dstColorModel.getDataElements(out, dstPix));
            }
        }
    }
}
