package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageData;

/**
 * Pairs image data with a mask entry. Both start null and are stored without checks.
 */
public final class ImageFill extends BaseElement {
    private ImageData image;
    private Entry mask;

    public final ImageData getImage() {
        return image;
    }

    public final void setImage(ImageData value) {
        image = value;
    }

    public final Entry getMask() {
        return mask;
    }

    public final void setMask(Entry value) {
        mask = value;
    }
}
