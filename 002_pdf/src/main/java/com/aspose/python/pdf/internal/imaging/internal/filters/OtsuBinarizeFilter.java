/*
 * Binarizes with a threshold found by ImageFilters.computeOtsuThreshold, then reuses
 * FixedBinarizeFilter.binarize. For pixels it needs two passes: every region's array is gathered
 * first, the threshold is computed over all of them, and only then are the arrays changed, so all
 * regions share one threshold.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.collections.ObjectList;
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
 * Binarizes with the Otsu threshold computed from the luma histogram of all pixels of the region
 * (or of the palette entries).
 */
public class OtsuBinarizeFilter extends RasterFilter {
    public OtsuBinarizeFilter(RasterImage rasterImage, Rectangle2 region) {
        super(rasterImage, region);
    }

    @Override
    protected void applyToPixels(Functions.Func0<IEnumerable<PixelRegion>> getRegions) {
        // The arrays are kept rather than fetched again, because getRegions is called only once
        // and the arrays that were measured must be the ones binarized.
        ObjectList<int[]> all = new ObjectList<int[]>();
        for (PixelRegion region : getRegions.get()) {
            all.addItem(region.getPixels());
        }
        // The mask keeps the result in 0..255, as binarize compares against an int.
        int threshold = ImageFilters.computeOtsuThreshold(all.toArray(new int[0][])) & 0xFF;
        for (int[] pixels : all) {
            FixedBinarizeFilter.binarize(pixels, threshold);
        }
    }

    @Override
    protected void applyToPalette() {
        ColorPalette3 palette = getRasterImage().getPalette();
        if (palette != null) {
            int[] argbEntries = palette.getArgb32Entries();
            // On the palette path each entry counts once in the histogram, however many pixels use
            // it.
            int threshold = ImageFilters.computeOtsuThreshold(new int[][]{argbEntries}) & 0xFF;
            FixedBinarizeFilter.binarize(argbEntries, threshold);
            getRasterImage().setPalette(new ColorPalette2(argbEntries));
        }
    }
}
