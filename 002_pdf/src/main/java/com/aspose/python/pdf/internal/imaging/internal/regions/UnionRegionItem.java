package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.Region;

/** Union step: the region is joined with the other region. */
public class UnionRegionItem extends RegionOperandItem {
    public UnionRegionItem(Region region) {
        super(region);
    }
}
