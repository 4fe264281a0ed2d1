/*
 * Keeps an ordered list of user-defined regions, each described by a graphics path and an exclude
 * flag, for one masking result. A region holds its owner, its list index, the path and the flag.
 * It renders its mask or thumbnail on demand from the owner's options, area and raster image,
 * which are inherited from ManualResult. getRegions returns the regions as an array in the order
 * addRegion added them.
 */
package com.aspose.python.pdf.internal.imaging.internal.regions2;

import com.aspose.python.pdf.internal.imaging.internal.masks.ColorUtils;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.maskingoptions.ProgressMonitor;
import com.aspose.python.pdf.internal.maskingresults.IMaskedRegion;
import com.aspose.python.pdf.internal.maskingresults.ManualResult;

public final class ManualRegionCollection extends ManualResult {
    /**
     * Filled only through addRegion. It is never cleared.
     */
    private final ObjectList<IMaskedRegion> regions = new ObjectList<>();

    private ManualRegionCollection(ProgressMonitor progressMonitor, RasterImage rasterImage, Rectangle2 maskingArea)
    {
        super(progressMonitor, rasterImage, maskingArea.Clone());
    }

    @Override
    public final IMaskedRegion[] getRegions()
    {
        return regions.toArray(new IMaskedRegion[0]);
    }

    public static ManualRegionCollection create(ProgressMonitor progressMonitor, RasterImage rasterImage, Rectangle2 maskingArea)
    {
        return new ManualRegionCollection(progressMonitor, rasterImage, maskingArea.Clone());
    }

    public final void addRegion(GraphicsPath path, boolean excludeRegion)
    {
        // The index is the list size before the add, so indexes match positions in getRegions.
        // excludeRegion is stored as the region's invert flag.
        regions.addItem(new Region(this, regions.size(), path, excludeRegion));
    }

    private static class Region implements IMaskedRegion {

        private final ManualRegionCollection owner;
        private final int index;
        private final GraphicsPath source;
        /**
         * Passed to both the mask and the thumbnail builders, so an excluded region is inverted in
         * both.
         */
        private final boolean invert;

        public Region(ManualRegionCollection region, int index, GraphicsPath path, boolean invert) {
            this.owner = region;
            this.index = index;
            this.source = path;
            this.invert = invert;
        }

        @Override
        public final int getIndex()
        {
            return index;
        }

        @Override
        public final RasterImage getImage()
        {
            // The path mask is built against the owner's raster image and area, and the result is
            // cast to RasterImage.
            return (RasterImage) ColorUtils.createPathMask(owner.options, owner.area, owner.image, source, invert);
        }

        @Override
        public final RasterImage getThumbnail()
        {
            // A separate monitor with default export options carries the owner's area and export
            // source. The thumbnail therefore does not render with the owner's full options.
            ProgressMonitor pm = new ProgressMonitor();
            pm.setExportOptions(ColorUtils.getDefaultExportOptions());
            pm.setMaskingArea(owner.area);
            pm.getExportOptions().setSource(owner.options.getExportOptions().getSource());
            return (RasterImage) ColorUtils.createPathThumbnail(pm, source, invert);
        }
    }
}
