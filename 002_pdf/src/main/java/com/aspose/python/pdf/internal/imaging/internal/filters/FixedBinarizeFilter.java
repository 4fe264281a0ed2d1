/*
 * Turns pixels or palette entries black or white by comparing their luma with one fixed threshold,
 * keeping each alpha byte. Both paths pass an int array to the shared static binarize, which
 * OtsuBinarizeFilter also calls with a threshold it computes.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.cache2.ImageFilters;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelRegion;
import com.aspose.python.pdf.internal.imaging.internal.raster.RasterFilter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

/**
 * Binarizes with a fixed threshold: pixels whose luma (Rec. 709 weights) is above the threshold
 * (0..255) become white, the others black; alpha is kept.
 */
public class FixedBinarizeFilter extends RasterFilter {
    /**
     * Kept as a signed byte, so every use masks it with 0xFF first.
     */
    private final byte threshold;

    public FixedBinarizeFilter(RasterImage rasterImage, Rectangle2 region, byte threshold) {
        super(rasterImage, region);
        this.threshold = threshold;
    }

    @Override
    protected void applyToPixels(Functions.Func0<IEnumerable<PixelRegion>> getRegions) {
        for (PixelRegion region : getRegions.get()) {
            // The mask gives 0..255. A threshold of (byte) 200 is stored as -56 and becomes 200
            // here; unmasked, every pixel would count as brighter.
            binarize(region.getPixels(), threshold & 0xFF);
        }
    }

    @Override
    protected void applyToPalette() {
        ColorPalette3 palette = getRasterImage().getPalette();
        if (palette != null) {
            int[] argbEntries = palette.getArgb32Entries();
            binarize(argbEntries, threshold & 0xFF);
            getRasterImage().setPalette(new ColorPalette2(argbEntries));
        }
    }

    /**
     * Works in place on the array it is given; an empty array is left as it is.
     */
    static void binarize(int[] pixels, int threshold) {
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            double luma = ImageFilters.RED_WEIGHT_DOUBLE * ((pixel >> 16) & 0xFF)
                    + ImageFilters.GREEN_WEIGHT_DOUBLE * ((pixel >> 8) & 0xFF)
                    + ImageFilters.BLUE_WEIGHT_DOUBLE * (pixel & 0xFF);
            // Only a luma strictly above the threshold gives white, so a luma equal to it gives
            // black. For example, a pixel 0x80xxxxxx keeps alpha 0x80 and becomes 0x80FFFFFF or
            // 0x80000000.
            pixels[i] = (pixel & 0xFF000000) | (luma > threshold ? 0x00FFFFFF : 0);
        }
    }
}
