/*
 * A CompositeContext whose operator returns the destination colour, so a drawn pixel keeps its
 * colour; with antialiasing on only its alpha changes, by the source-over rule.
 */
package com.aspose.python.pdf.internal.imaging.internal.composites;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Writes the destination unchanged, per ARGB bit, into dstOut.
 */
public final class SaturationBlendComposite extends BaseComposite {
    public SaturationBlendComposite(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
    }

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        // With antialiasing off, drawn pixels become the destination colour, opaque.
        composeBitwise(src, dstIn, dstOut, (s, d) -> d);
    }
}
