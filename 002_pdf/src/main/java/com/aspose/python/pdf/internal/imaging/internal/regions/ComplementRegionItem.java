package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.Region;

/** Complement step: the region becomes what the operand covers outside the region, for the other region. */
public class ComplementRegionItem extends RegionOperandItem {
    public ComplementRegionItem(Region region) {
        super(region);
    }
}
