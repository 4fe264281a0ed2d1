/*
 * Element that pairs a Matrix with an Entry mask, each stored by reference.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.graphics2.Matrix;

public final class ImageFill extends BaseElement {
    private Matrix image;
    /**
     * Null until setMask is called, and nothing here requires the image and the mask to be set
     * together.
     */
    private Entry mask;

    public final Matrix getImage() {
        return image;
    }

    public final void setImage(Matrix value) {
        image = value;
    }

    public final Entry getMask() {
        return mask;
    }

    public final void setMask(Entry value) {
        mask = value;
    }
}
