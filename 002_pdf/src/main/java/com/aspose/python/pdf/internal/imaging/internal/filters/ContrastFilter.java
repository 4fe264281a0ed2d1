/*
 * Changes contrast by the stored amount through ImageFilters.adjustContrast, either on pixel
 * regions or on the image's palette. Each region's array is edited in place; palette entries are
 * adjusted and installed as a new palette.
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
 * Changes the contrast (-100..100) of every pixel (or palette entry).
 */
public class ContrastFilter extends RasterFilter {
    private final float contrast;

    public ContrastFilter(RasterImage rasterImage, Rectangle2 region, float contrast) {
        super(rasterImage, region);
        this.contrast = contrast;
    }

    @Override
    protected void applyToPixels(Functions.Func0<IEnumerable<PixelRegion>> getRegions) {
        // The region source is called once, and every region it yields is adjusted before the loop
        // ends.
        for (PixelRegion region : getRegions.get()) {
            ImageFilters.adjustContrast(region.getPixels(), contrast);
        }
    }

    @Override
    protected void applyToPalette() {
        ColorPalette3 palette = getRasterImage().getPalette();
        // Without a palette nothing happens and no error is raised.
        if (palette != null) {
            int[] argbEntries = palette.getArgb32Entries();
            ImageFilters.adjustContrast(argbEntries, contrast);
            // The adjusted entries are handed back to the image by wrapping them in a new
            // ColorPalette2.
            getRasterImage().setPalette(new ColorPalette2(argbEntries));
        }
    }
}
