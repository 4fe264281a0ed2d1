/*
 * Combines source and destination pixels with a bitwise source AND NOT destination on their ARGB
 * values, writing into dstOut over the overlap of the two rasters. compose chooses one of two
 * loops by the inherited binaryAlpha flag. One loop writes opaque results or skips the pixel. The
 * other blends the bitwise result over the destination with source-over alpha arithmetic. The
 * color models and the flag come from BaseComposite through the constructor.
 */
package com.aspose.python.pdf.internal.imaging.internal.composites;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class AndNotComposite extends BaseComposite {
    /**
     * Initializes an instance of <see cref="AndNot" /> composite.
     *
     * @param srcColorModel SourceDrawing color model to use.
     * @param dstColorModel Destination color model to use.
     * @param hints         Rendering hint to use.
     */
    public AndNotComposite(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
    }

    /**
     * Composes SRC pixels with DST pixels.
     *
     * @param src    Properties of SRC.
     * @param dstIn  Properties of DST.
     * @param dstOut Resulting pixels.
     */
    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        // Only the overlap of the two rasters is visited, and pixels of dstOut outside it are
        // never written.
        Rectangle r = src.getBounds().intersection(dstIn.getBounds());
        // One scratch pixel object per color model is reused by every getDataElements call in the
        // loops, so nothing is allocated per pixel.
        Object srcPix = srcColorModel.getDataElements(0, null);
        Object dstPix = dstColorModel.getDataElements(0, null);

        int maxX = r.x + r.width;
        int maxY = r.y + r.height;
        if (binaryAlpha) {
            for (int x = r.x; x < maxX; ++x) {
                for (int y = r.y; y < maxY; ++y) {
                    int argb = srcColorModel.getRGB(src.getDataElements(x, y, srcPix));
                    int alpha = (argb >> 24) & 0xFF;
                    // Source pixels with alpha below 128 leave dstOut unwritten, and the rest are
                    // written fully opaque. E.g. src 0xFFFF8000 and dst 0xFF00FF00 give src & ~dst
                    // = 0x00FF0000, and OR with 0xFF000000 makes 0xFFFF0000.
                    if (alpha >= 128) {
                        int dstArgb = dstColorModel.getRGB(dstIn.getDataElements(x, y, dstPix));

                        // Composing
                        argb = argb & ~dstArgb;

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

                    // Skipping fully transparent sources also keeps sAlpha above zero, so oAlpha
                    // below is never zero and the per-channel division is defined.
                    if (sAlpha32 == 0) {
                        continue;
                    }

                    int dstValue = dstColorModel.getRGB(dstIn.getDataElements(x, y, dstPix));
                    int dAlpha32 = (dstValue >> 24) & 0xFF;

                    // Composition
                    int argb = srcValue & ~dstValue;

                    // Destination Color
                    float dAlpha = dAlpha32 / 255f;
                    float dAlphaRed = ((dstValue & 0x00FF0000) >> 16) / 255f * dAlpha;
                    float dAlphaGreen = ((dstValue & 0x0000FF00) >> 8) / 255f * dAlpha;
                    float dAlphaBlue = ((dstValue & 0x000000FF) >> 0) / 255f * dAlpha;

                    // Source Color multiplied by Source alpha
                    float sAlpha = sAlpha32 / 255f;
                    // Only the RGB bits of the bitwise result serve as source color; its alpha
                    // byte is ignored in favour of the original source alpha.
                    float sAlphaRed = ((argb & 0x00FF0000) >> 16) / 255f * sAlpha;
                    float sAlphaGreen = ((argb & 0x0000FF00) >> 8) / 255f * sAlpha;
                    float sAlphaBlue = ((argb & 0x000000FF) >> 0) / 255f * sAlpha;

                    // Resolving the output alpha value
                    float oAlpha = sAlpha + dAlpha * (1f - sAlpha);

                    // Resolving the output color value
                    int oRed = Math.min(255, Math.round(((sAlphaRed + dAlphaRed * (1f - sAlpha)) / oAlpha) * 255f));
                    int oGreen = Math.min(255, Math.round(((sAlphaGreen + dAlphaGreen * (1f - sAlpha)) / oAlpha) * 255f));
                    int oBlue = Math.min(255, Math.round(((sAlphaBlue + dAlphaBlue * (1f - sAlpha)) / oAlpha) * 255f));
                    // Together with the channel lines above, this is source-over: oAlpha = sAlpha
                    // + dAlpha * (1 - sAlpha), and each channel is the premultiplied sum divided
                    // by oAlpha. With sAlpha 0.5 over an opaque destination, oAlpha is 1 and each
                    // channel is an even mix. Math.min caps rounding overshoot at 255.
                    int oAlpha32 = Math.min(255, Math.round(oAlpha * 255f));

                    // Set
                    argb = (oAlpha32 << 24) + (oRed << 16) + (oGreen << 8) + oBlue;
                    // Adding the shifted fields works like OR because each is held to 0–255, so
                    // they cannot overlap.
                    dstOut.setDataElements(x, y, dstColorModel.getDataElements(argb, dstPix));
                }
            }
        }
    }


}
