/*
 * Applies a gamma, contrast and brightness adjustment to a raster image, either to each pixel
 * region the base filter supplies or, for a palette image, to its palette entries. Both paths hand
 * the per-value math to ImageFilters.adjustGamma with the same three factors in the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.cache2.ImageFilters;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelRegion;
import com.aspose.python.pdf.internal.imaging.internal.raster.RasterFilter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class ColorAdjustFilter extends RasterFilter {
    private final float scale1;
    private final float scale2;
    private final float scale3;

    /**
     * Initializes a new instance of the {@link ColorAdjustFilter}
     * class.
     * 
     * @param rasterImage
     *            The raster image.
     * @param region
     *            The region.
     * @param gamma
     *            The gamma.
     * @param contrast
     *            The contrast.
     * @param brightness
     *            The brightness.
     */
    public ColorAdjustFilter(RasterImage rasterImage, Rectangle2 region, float gamma,
            float contrast, float brightness) {
        super(rasterImage, region.Clone());
        // The fields are named by position: scale1 is gamma, scale2 is contrast and scale3 is
        // brightness, matching the argument order that adjustGamma receives.
        scale3 = brightness;
        scale2 = contrast;
        scale1 = gamma;
    }

    /**
     * Applies to pixels.
     * 
     * @param getRegions
     *            The get regions.
     */
    @Override
    protected void applyToPixels(final Functions.Func0<IEnumerable<PixelRegion>> getRegions) {
        // The region source is evaluated once, and the finally block disposes the iterator when it
        // implements Disposable, even if an adjustment throws.
        Iterator<PixelRegion> regionIterator = getRegions.get().iterator();
        try {
        Iterator<PixelRegion> en = regionIterator;
        while (en.hasNext()) {
            final PixelRegion pixelRegion = en.next();
            // The call's only output is what it does to the array that getPixels returns; nothing
            // is written back here.
            ImageFilters.adjustGamma(pixelRegion.getPixels(), scale1, scale2, scale3);
        }
    }
        finally {
            if (TypeChecks.isInstance(regionIterator,
                    Disposable.class)) {
                ((Disposable) regionIterator).dispose();
            }
        }
    }

    /**
     * Applies to palette.
     */
    @Override
    protected void applyToPalette() {
        ColorPalette3 palette = getRasterImage().getPalette();
        // Images without a palette are left untouched.
        if (palette != null) {
            int[] argbEntries = palette.getArgb32Entries();

            ImageFilters.adjustGamma(argbEntries, scale1, scale2, scale3);
            // A new palette is built from the adjusted entries and set on the image, rather than
            // relying on the entry array being live.
            getRasterImage().setPalette(new ColorPalette2(argbEntries));
        }
    }
}
