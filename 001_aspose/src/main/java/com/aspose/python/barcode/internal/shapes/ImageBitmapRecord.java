/*
 * Wraps a single StringRecord item under type code 84, with isRelative answering true; the
 * two-argument constructor sets the item, its bounds rectangle, mode 2 and a scale of 1 on both
 * axes.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.bitmap2.StringRecord;

import java.awt.Rectangle;

public final class ImageBitmapRecord extends SingleItemRecord {
    public ImageBitmapRecord() {
    }

    public ImageBitmapRecord(final StringRecord bmp, final Rectangle rec) {
        this.item = bmp;
        this.bounds = rec;
        this.mode = 2;
        this.scaleY = (this.scaleX = 1.0f);
    }

    @Override
    protected boolean isRelative() {
        return true;
    }

    @Override
    public int getType() {
        return 84;
    }
}
