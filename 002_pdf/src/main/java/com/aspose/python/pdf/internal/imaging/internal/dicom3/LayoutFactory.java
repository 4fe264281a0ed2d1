/*
 * Maps the options' colour-type number to a new PixelLayout. Any number outside 0 to 2 fails with
 * NotSupportedException rather than falling back to a default layout.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;

/**
 * Picks the pixel layout of the options' colour type: 0 8-bit gray, 1 16-bit gray, 2 24-bit RGB.
 */
public final class LayoutFactory {
    private LayoutFactory() {
    }

    public static PixelLayout create(ImageOptions options) {
        switch (options.getColorType()) {
            case 0:
                return new PixelLayout(1, 8, "MONOCHROME2");
            // One sample with 16 bits allocated, so TagBuilder writes bits stored 16 and high bit
            // 15.
            case 1:
                return new PixelLayout(1, 16, "MONOCHROME2");
            // Three samples, so TagBuilder also adds the planar configuration tag.
            case 2:
                return new PixelLayout(3, 8, "RGB");
            default:
                throw new NotSupportedException(StringHelper.format("Color type '{0}' is not supported",
                        new Object[]{Integer.valueOf(options.getColorType())}));
        }
    }
}
