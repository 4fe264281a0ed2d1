/*
 * Extends RasterImage with a replaceable ItemList state that starts as a fresh empty list for each
 * instance; the setter stores any value, including null.
 */
package com.aspose.python.barcode.internal.model;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;

public abstract class ModelBase extends RasterImage {
    private ItemList state = new ItemList();

    public final ItemList getState() {
        return this.state;
    }

    public final void setState(ItemList value) {
        this.state = value;
    }
}
