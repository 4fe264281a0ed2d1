/*
 * Marks a single-item record of type code 84 whose isRelative answers false.
 */
package com.aspose.python.barcode.internal.shapes;

public final class ImageMaskRecord extends SingleItemRecord {
    @Override
    protected boolean isRelative() {
        return false;
    }

    @Override
    public int getType() {
        return 84;
    }
}
