package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.Region;

/** Exclude step: the region loses what is covered by the other region. */
public class ExcludeRegionItem extends RegionOperandItem {
    public ExcludeRegionItem(Region region) {
        super(region);
    }
}
