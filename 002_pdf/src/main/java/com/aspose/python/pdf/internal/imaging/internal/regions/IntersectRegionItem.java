package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.Region;

/** Intersect step: the region becomes its overlap with the other region. */
public class IntersectRegionItem extends RegionOperandItem {
    public IntersectRegionItem(Region region) {
        super(region);
    }
}
