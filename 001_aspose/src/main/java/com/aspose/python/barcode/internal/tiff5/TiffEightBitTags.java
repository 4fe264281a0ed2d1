/*
 * Gives TiffTagWriter the layout of 8-bit gray: one 8-bit sample and photometric 1, so 0 is black
 * and 255 is white. A single sample adds no ExtraSamples entry and no color map.
 */
package com.aspose.python.barcode.internal.tiff5;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.imaging.RasterImage2;

/**
 * Tags of 8-bit grayscale pixels, BlackIsZero.
 */
public class TiffEightBitTags extends TiffTagWriter {
    public TiffEightBitTags(RasterImage2 image, TiffOptions options, IntRect bounds) {
        super(image, options, bounds);
    }

    @Override
    protected int[] getSampleBits() {
        return new int[]{8};
    }

    @Override
    protected int getPhotometricValue() {
        return 1;
    }
}
