/*
 * Keeps an ordered list of automatically found regions for one masking result. Each region stores
 * only its owner and its list index, and renders its mask image or thumbnail on demand from state
 * it reads through the owner. That state is the settings sequence, the region image map and the
 * raster image, masking area and options inherited from ManualResult. Regions are added one at a
 * time with addRegion, and getRegions returns them as an array in the order they were added.
 * Releasing the collection disposes the settings sequence that every region reads.
 */
package com.aspose.python.pdf.internal.imaging.internal.regions2;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.masks.ColorUtils;
import com.aspose.python.pdf.internal.imaging.internal.regionmaps.RegionImageMap;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.maskingoptions.ProgressMonitor;
import com.aspose.python.pdf.internal.maskingresults.IMaskedRegion;
import com.aspose.python.pdf.internal.maskingresults.ManualResult;

public final class AutoRegionCollection extends ManualResult {
    /**
     * Shared by every region when it builds its mask or thumbnail. The collection owns it and
     * disposes it on release, so regions should not be rendered after that.
     */
    private final ISequence settings;
    /**
     * Per-region image map that can supply a region's own source image in place of the
     * collection's raster image.
     */
    private final RegionImageMap mask;
    private final ObjectList<IMaskedRegion> regions;

    private AutoRegionCollection(ProgressMonitor progressMonitor, Rectangle2 maskingArea, RasterImage rasterImage, ISequence settings, RegionImageMap mask)
    {
        super(progressMonitor, rasterImage, maskingArea.Clone());
        this.settings = settings;
        this.mask = mask;
        this.regions = new ObjectList<>();
    }

    @Override
    public final IMaskedRegion[] getRegions()
    {
        return regions.toArray(new IMaskedRegion[0]);
    }

    public static AutoRegionCollection create(ProgressMonitor progressMonitor, Rectangle2 maskingArea, RasterImage rasterImage, ISequence settings, RegionImageMap mask)
    {
        return new AutoRegionCollection(progressMonitor, maskingArea, rasterImage, settings, mask);
    }

    public final void addRegion()
    {
        // The new region's index is the list size before the add, so indexes run 0, 1, 2… in add
        // order and match the positions returned by getRegions.
        regions.addItem(new AutoRegion(this, regions.size()));
    }

    @Override
    protected void releaseManagedResources()
    {
        BufferUtils.disposeSafely(this.settings);
    }

    private static class AutoRegion implements IMaskedRegion {

        private final AutoRegionCollection owner;
        private final int index;

        public AutoRegion(AutoRegionCollection region, int index) {
            this.owner = region;
            this.index = index;
        }

        @Override
        public final int getIndex()
        {
            return index;
        }

        @Override
        public final RasterImage getImage()
        {
            // A region with its own image in the map is rendered from that image, and any other
            // region falls back to the collection's raster image. Both paths use the same options,
            // area, settings and index.
            if (owner.mask.hasImage(index))
                return ColorUtils.createRegionMask(owner.options, owner.area, owner.settings, index, owner.mask.getImage(index));
            return ColorUtils.createRegionMask(owner.options, owner.area, owner.settings, index, owner.image);
        }

        @Override
        public final RasterImage getThumbnail()
        {
            // The thumbnail is built with a fresh monitor that has default export options and only
            // the owner's masking area and export source. The owner's own options are never passed
            // to the renderer.
            ProgressMonitor pm = new ProgressMonitor();
            pm.setExportOptions(ColorUtils.getDefaultExportOptions());
            pm.setMaskingArea(owner.area.Clone());
            pm.getExportOptions().setSource(owner.options.getExportOptions().getSource());
            return ColorUtils.createRegionThumbnail(pm, owner.settings, index);
        }
    }
}
