package com.aspose.python.pdf.internal.imaging.internal.imageutils;

import com.aspose.python.pdf.internal.dicom.PixelFormat;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * Sample sizes of the DICOM pixel formats.
 */
public final class BitDepthUtils {

    private BitDepthUtils() {
    }

    /**
     * The bytes one pixel of the format takes in uncompressed pixel data (all its samples).
     */
    public static int getBytesPerSample(int pixelFormat) {
        switch (pixelFormat) {
            case PixelFormat.GRAYSCALE_8_BIT:
                return 1;
            case PixelFormat.GRAYSCALE_16_BIT:
                return 2;
            case PixelFormat.RGB_24_BIT:
                return 3;
            default:
                throw new ArgumentOutOfRangeException("pixelFormat");
        }
    }
}
