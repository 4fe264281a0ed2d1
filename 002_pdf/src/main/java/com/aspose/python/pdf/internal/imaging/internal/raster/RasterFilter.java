package com.aspose.python.pdf.internal.imaging.internal.raster;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferedRowProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelRegion;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * A filter rendered over a region of a raster image: the pixels of the region are collected part
 * by part, and once the last part has arrived the filter changes them all (applyToPixels) and
 * they are written back. An image with a palette has its palette changed instead when the filter
 * allows it (applyToPalette).
 */
public abstract class RasterFilter extends BufferedRowProcessor implements Disposable {
    private final RasterImage rasterImage;
    private final Rectangle2 area;

    protected RasterFilter(RasterImage rasterImage, Rectangle2 area) {
        super(rasterImage, area);
        this.rasterImage = rasterImage;
        this.area = area.Clone();
    }

    public RasterImage getRasterImage() {
        return rasterImage;
    }

    public Rectangle2 getArea() {
        return area;
    }

    @Override
    protected void writeRows(RasterImage image, final ObjectList<PixelRegion> pixelRegions) {
        if (image.getPalette() != null && canApplyToPalette()) {
            applyToPalette();
            return;
        }
        applyToPixels(new Functions.Func0<IEnumerable<PixelRegion>>() {
            @Override
            public IEnumerable<PixelRegion> get() {
                return pixelRegions;
            }
        });
        flushUnlessDeferred();
    }

    /**
     * Whether the filter can work on the palette of an indexed image instead of its pixels.
     */
    protected boolean canApplyToPalette() {
        return true;
    }

    /**
     * Changes the pixels of the regions in place.
     */
    protected abstract void applyToPixels(Functions.Func0<IEnumerable<PixelRegion>> getRegions);

    /**
     * Changes the image's palette.
     */
    protected abstract void applyToPalette();

    /**
     * Releases the collected pixels.
     */
    @Override
    public void dispose() {
        clearRows();
    }
}
