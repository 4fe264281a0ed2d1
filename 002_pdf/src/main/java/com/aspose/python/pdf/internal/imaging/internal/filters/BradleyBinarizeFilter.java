package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.cache2.ImageFilters;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelRegion;
import com.aspose.python.pdf.internal.imaging.internal.raster.RasterFilter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

/**
 * Bradley adaptive thresholding: a pixel becomes black when it is darker than the mean of the
 * window around it by more than the threshold ratio (see ImageFilters.applyAdaptiveThreshold).
 * It works on pixels only, also for images with a palette.
 */
public class BradleyBinarizeFilter extends RasterFilter {
    private final double threshold;
    private final int windowSize;

    public BradleyBinarizeFilter(RasterImage rasterImage, Rectangle2 region, double threshold, int windowSize) {
        super(rasterImage, region);
        this.threshold = threshold;
        this.windowSize = windowSize;
    }

    @Override
    protected boolean canApplyToPalette() {
        return false;
    }

    @Override
    protected void applyToPixels(Functions.Func0<IEnumerable<PixelRegion>> getRegions) {
        ObjectList<PixelRegion> regions = new ObjectList<PixelRegion>();
        for (PixelRegion region : getRegions.get()) {
            regions.addItem(region);
        }
        ImageFilters.applyAdaptiveThreshold(regions.toArray(new PixelRegion[0]), getArea().getSize(), threshold, windowSize);
    }

    @Override
    protected void applyToPalette() {
        throw new UnsupportedOperationException("Adaptive binarization works on pixels only.");
    }
}
