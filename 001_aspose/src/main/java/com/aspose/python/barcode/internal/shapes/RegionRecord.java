/*
 * A region record whose items are read, sized and written with isRelative returning true.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.bitmap2.StringRecord;

import java.awt.Rectangle;

public final class RegionRecord extends AbstractRegionRecord {

    public RegionRecord() {

    }

    public RegionRecord(StringRecord[] items, Rectangle bounds) {
        this.items = items;
        // Records built in code start with flags 2 and a scale of 1 on both axes, and these are
        // the values later passed to drawText.
        this.flags = 2;
        this.scaleX = 1f;
        this.scaleY = 1f;
        this.bounds = bounds;
    }

    @Override
    protected boolean isRelative() {
        return true;
    }

    @Override
    public int getType() {
        return 97;
    }
}
