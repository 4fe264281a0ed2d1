/*
 * Holds the operand region for the union, intersect, exclude, xor and complement region steps,
 * whose subclasses add no state of their own.
 */
package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RegionItem;

/**
 * A region step whose operand is another region.
 */
public abstract class RegionOperandItem extends RegionItem {
    private final Region region;

    protected RegionOperandItem(Region region) {
        this.region = region;
    }

    /**
     * Returns the stored object itself, not a copy.
     */
    public Region getRegion() {
        return region;
    }
}
