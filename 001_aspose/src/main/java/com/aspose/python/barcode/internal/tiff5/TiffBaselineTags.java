/*
 * Gives TiffTagWriter the layout of bilevel pixels: one 1-bit sample and photometric 1
 * (BlackIsZero, so 0 is black). With a single sample, neither ExtraSamples nor a color map is
 * written.
 */
package com.aspose.python.barcode.internal.tiff5;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.imaging.RasterImage2;

/**
 * Tags of bilevel pixels: one 1-bit sample, BlackIsZero.
 */
public class TiffBaselineTags extends TiffTagWriter {
    public TiffBaselineTags(RasterImage2 image, TiffOptions options, IntRect bounds) {
        super(image, options, bounds);
    }

    @Override
    protected int[] getSampleBits() {
        return new int[]{1};
    }

    @Override
    protected int getPhotometricValue() {
        return 1;
    }
}
