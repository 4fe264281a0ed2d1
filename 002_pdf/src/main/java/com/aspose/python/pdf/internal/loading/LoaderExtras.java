package com.aspose.python.pdf.internal.loading;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;

/**
 * Load options of a raw camera image (DngImage) beyond the common ones: the level of the refilter
 * step DngImage.processImage runs on three-colour images (0: none).
 */
public class LoaderExtras extends ImageLoadOptions {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }
}
