package com.aspose.python.pdf.internal.crypto;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.graphics.RasterImage;

/**
 * Checks an image loaded from a caller's stream before it is processed.
 */
public final class ImageValidator {
    private ImageValidator() {
    }

    /**
     * Throws when the stream gave no raster image (it held another kind of image, or none) or the
     * image was already disposed.
     *
     * @param image The loaded image.
     */
    public static void validate(RasterImage image) {
        if (image == null || image.getDisposed()) {
            throw new PdfException("The stream does not hold a raster image");
        }
    }
}
