package com.aspose.python.pdf.internal.imaging.internal.transforms;

import com.aspose.python.pdf.internal.tiff2.ImageOptions;

/**
 * Makes the DICOM save options an image is written with when the caller gives none.
 */
public final class TransformParser {
    private TransformParser() {
    }

    /**
     * The default DICOM options: RGB 24-bit, uncompressed. The caller disposes them.
     */
    public static ImageOptions createOptions() {
        return new ImageOptions();
    }
}
