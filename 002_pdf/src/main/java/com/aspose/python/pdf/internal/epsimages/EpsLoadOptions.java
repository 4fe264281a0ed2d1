package com.aspose.python.pdf.internal.epsimages;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;

/**
 * The load options of an EPS image: the preview option is handed to the loaded image.
 */
public class EpsLoadOptions extends ImageLoadOptions {
    private int previewOption;

    public int getPreviewOption() {
        return previewOption;
    }

    public void setPreviewOption(int value) {
        previewOption = value;
    }
}
