package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * The JPEG colour type of data stored in TIFF, in the numbering of CompressionInfo and
 * TransformContext's colour transform (0 grayscale, 1 YCbCr, 2 CMYK, 3 YCCK, 4 RGB).
 */
public final class BitDepthMapper {
    private BitDepthMapper() {
    }

    /**
     * The colour type for a TIFF photometric interpretation: 0 and 1 (white or black is zero) gray,
     * 2 RGB, 5 separated (CMYK), 6 YCbCr.
     */
    public static int mapColorType(int photometric) {
        switch (photometric) {
            case 0:
            case 1:
                return 0;
            case 2:
                return 4;
            case 5:
                return 2;
            case 6:
                return 1;
            default:
                throw new ArgumentOutOfRangeException("photometric");
        }
    }

    /**
     * The colour type a JPEG decoder assumes from the number of components alone, as for a JPEG
     * without an Adobe segment: 1 gray, 3 YCbCr, 4 CMYK.
     */
    public static int forSampleCount(int sampleCount) {
        switch (sampleCount) {
            case 1:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
            default:
                throw new ArgumentOutOfRangeException("sampleCount");
        }
    }
}
