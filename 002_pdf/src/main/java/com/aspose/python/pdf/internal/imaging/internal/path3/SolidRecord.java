/*
 * Record type 97 that sets isSolid to true, so GradientBaseRecord reads, sizes and writes its
 * entries with that flag on.
 */
package com.aspose.python.pdf.internal.imaging.internal.path3;

import com.aspose.python.pdf.internal.imaging.internal.bmp2.UnicodeRecord;
import java.awt.Rectangle;

/**
 * Record of type 97 whose entries are read with the flag on.
 */
public final class SolidRecord extends GradientBaseRecord {

    public SolidRecord() {
    }

    /**
     * Package-private constructor that sets flags to 2 and both floats to 1, and stores the given
     * entries and bounds.
     */
    SolidRecord(UnicodeRecord[] stop, Rectangle bounds) {
        stops = stop;
        flags = 2;
        startX = 1f;
        startY = 1f;
        this.bounds = bounds;
    }

    @Override
    protected boolean isSolid() {
        return true;
    }

    @Override
    public int getRecordType() {
        return 97;
    }

}
