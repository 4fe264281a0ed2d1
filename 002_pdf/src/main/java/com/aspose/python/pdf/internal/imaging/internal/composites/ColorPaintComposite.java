/*
 * A Composite whose contexts write one fixed ARGB colour, taken from the Color at construction,
 * wherever the source draws, through BaseComposite's bitwise compose.
 */
package com.aspose.python.pdf.internal.imaging.internal.composites;

import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * The raster operations that paint one fixed colour (black, white) wherever the source draws.
 */
public final class ColorPaintComposite implements Composite {
    private final int argb;

    public ColorPaintComposite(Color color) {
        this.argb = color.getRGB();
    }

    public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        return new BaseComposite(srcColorModel, dstColorModel, hints) {
            public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
                // The operator ignores both pixels; with antialiasing off the colour is written
                // opaque, otherwise it is still blended over the destination by source alpha.
                composeBitwise(src, dstIn, dstOut, (s, d) -> argb);
            }
        };
    }
}
