/*
 * A region record whose items are read, sized and written with isRelative returning false.
 */
package com.aspose.python.barcode.internal.shapes;

public final class RegionFrameRecord extends AbstractRegionRecord {

    @Override
    protected boolean isRelative() {
        return false;
    }

    @Override
    public int getType() {
        return 96;
    }
}
