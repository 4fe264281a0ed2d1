/*
 * Gives TiffTagWriter the layout of RGB pixels: three 8-bit samples and photometric 2.
 * TiffTagWriter adds the ExtraSamples alpha entry only for four samples, so none is written here.
 */
package com.aspose.python.barcode.internal.tiff5;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.imaging.RasterImage2;

/**
 * Tags of 24-bit RGB pixels.
 */
public class TiffRgbTags extends TiffTagWriter {
    public TiffRgbTags(RasterImage2 image, TiffOptions options, IntRect bounds) {
        super(image, options, bounds);
    }

    @Override
    protected int[] getSampleBits() {
        return new int[]{8, 8, 8};
    }

    @Override
    protected int getPhotometricValue() {
        return 2;
    }
}
