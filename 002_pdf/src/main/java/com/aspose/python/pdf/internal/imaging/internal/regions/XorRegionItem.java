package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.Region;

/** Xor step: the region keeps what it or the operand covers, but not both, with the other region. */
public class XorRegionItem extends RegionOperandItem {
    public XorRegionItem(Region region) {
        super(region);
    }
}
