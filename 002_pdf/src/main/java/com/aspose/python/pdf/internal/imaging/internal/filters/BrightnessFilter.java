/*
 * Shifts colour brightness by one stored amount through ImageFilters.adjustBrightness, either on
 * pixel regions or on an image's palette. The pixel path edits each region's array in place; the
 * palette path reads the ARGB entries, adjusts them and installs a new palette built from them.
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
 * Adds the brightness (-255..255) to the red, green and blue of every pixel (or palette entry).
 */
public class BrightnessFilter extends RasterFilter {
    private final int brightness;

    public BrightnessFilter(RasterImage rasterImage, Rectangle2 region, int brightness) {
        super(rasterImage, region);
        this.brightness = brightness;
    }

    @Override
    protected void applyToPixels(Functions.Func0<IEnumerable<PixelRegion>> getRegions) {
        // getRegions is called once, and each region's pixel array is changed in place.
        for (PixelRegion region : getRegions.get()) {
            ImageFilters.adjustBrightness(region.getPixels(), brightness);
        }
    }

    @Override
    protected void applyToPalette() {
        ColorPalette3 palette = getRasterImage().getPalette();
        // An image with no palette is left unchanged.
        if (palette != null) {
            int[] argbEntries = palette.getArgb32Entries();
            ImageFilters.adjustBrightness(argbEntries, brightness);
            // The adjusted entries reach the image only through this setPalette call.
            getRasterImage().setPalette(new ColorPalette2(argbEntries));
        }
    }
}
