/*
 * Combines source and destination pixels with a bitwise NAND of their ARGB values, writing into
 * dstOut over the overlap of the two rasters. The inherited binaryAlpha flag picks the loop. One
 * loop writes opaque results for sufficiently opaque sources. The other treats the NAND result as
 * the source color and blends it over the destination with source-over arithmetic. The color
 * models and the flag come from BaseComposite through the constructor.
 */
package com.aspose.python.pdf.internal.imaging.internal.composites;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class NandComposite extends BaseComposite {
    /**
     * Initializes an instance of <see cref="Nand" /> composite.
     *
     * @param srcColorModel SourceDrawing color model to use.
     * @param dstColorModel Destination color model to use.
     * @param hints         Rendering hint to use.
     */
    public NandComposite(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
    }

    /**
     * Composes SRC pixels with DST pixels.
     *
     * @param src Properties of SRC.
     * @param dstIn Properties of DST.
     * @param dstOut Resulting pixels.
     */
    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        // Pixels outside the intersection of src and dstIn bounds are left untouched in dstOut.
        Rectangle r = src.getBounds().intersection(dstIn.getBounds());
        // These scratch pixel objects are passed into every getDataElements call, so the loops
        // allocate nothing per pixel.
        Object srcPix = srcColorModel.getDataElements(0, null);
        Object dstPix = dstColorModel.getDataElements(0, null);

        int maxX = r.x + r.width;
        int maxY = r.y + r.height;
        if (binaryAlpha) {
            for (int x = r.x; x < maxX; ++x) {
                for (int y = r.y; y < maxY; ++y) {
                    int argb = srcColorModel.getRGB(src.getDataElements(x, y, srcPix));
                    int alpha = (argb >> 24) & 0xFF;
                    // Below 128 the source counts as transparent and dstOut is not written. E.g.
                    // src 0xFFFF8000 and dst 0xFF00FF00: the AND is 0xFF008000, NOT gives
                    // 0x00FF7FFF, and forcing alpha gives 0xFFFF7FFF.
                    if (alpha >= 128) {
                        int dstArgb = dstColorModel.getRGB(dstIn.getDataElements(x, y, dstPix));

                        // Composing
                        argb = ~(argb & dstArgb);

                        // Set
                        argb = 0xFF000000 | argb;
                        dstOut.setDataElements(x, y, dstColorModel.getDataElements(argb, dstPix));
                    }
                }
            }
        } else {
            for (int x = r.x; x < maxX; ++x) {
                for (int y = r.y; y < maxY; ++y) {
                    int srcValue = srcColorModel.getRGB(src.getDataElements(x, y, srcPix));
                    int sAlpha32 = (srcValue >> 24) & 0xFF;

                    // A zero source alpha is skipped, which guarantees oAlpha > 0 for the
                    // divisions below.
                    if (sAlpha32 == 0) {
                        continue;
                    }

                    int dstValue = dstColorModel.getRGB(dstIn.getDataElements(x, y, dstPix));
                    int dAlpha32 = (dstValue >> 24) & 0xFF;

                    // Composition
                    int argb = ~(srcValue & dstValue);

                    // Destination Color
                    float dAlpha = dAlpha32 / 255f;
                    float dAlphaRed = ((dstValue & 0x00FF0000) >> 16) / 255f * dAlpha;
                    float dAlphaGreen = ((dstValue & 0x0000FF00) >> 8) / 255f * dAlpha;
                    float dAlphaBlue = ((dstValue & 0x000000FF) >> 0) / 255f * dAlpha;

                    // Source Color multiplied by Source alpha
                    float sAlpha = sAlpha32 / 255f;
                    // Only the color bits of the NAND result are read here; the alpha used is the
                    // source's own, not the NAND alpha byte.
                    float sAlphaRed = ((argb & 0x00FF0000) >> 16) / 255f * sAlpha;
                    float sAlphaGreen = ((argb & 0x0000FF00) >> 8) / 255f * sAlpha;
                    float sAlphaBlue = ((argb & 0x000000FF) >> 0) / 255f * sAlpha;

                    // Resolving the output alpha value
                    float oAlpha = sAlpha + dAlpha * (1f - sAlpha);

                    // Resolving the output color value
                    int oRed = Math.min(255, Math.round(((sAlphaRed + dAlphaRed * (1f - sAlpha)) / oAlpha) * 255f));
                    int oGreen = Math.min(255, Math.round(((sAlphaGreen + dAlphaGreen * (1f - sAlpha)) / oAlpha) * 255f));
                    int oBlue = Math.min(255, Math.round(((sAlphaBlue + dAlphaBlue * (1f - sAlpha)) / oAlpha) * 255f));
                    // The lines above compute source-over: oAlpha = sAlpha + dAlpha * (1 -
                    // sAlpha), and each channel is (premultiplied source + premultiplied
                    // destination * (1 - sAlpha)) / oAlpha. E.g. with sAlpha 0.25 over an opaque
                    // destination, oAlpha is 1 and the result is a quarter NAND color and three
                    // quarters destination color. The min keeps rounding at most 255.
                    int oAlpha32 = Math.min(255, Math.round(oAlpha * 255f));

                    // Set
                    argb = (oAlpha32 << 24) + (oRed << 16) + (oGreen << 8) + oBlue;
                    // Each field is within 0–255, so adding the shifted values cannot carry
                    // between channels.
                    dstOut.setDataElements(x, y, dstColorModel.getDataElements(argb, dstPix));
                }
            }
        }
    }
}
