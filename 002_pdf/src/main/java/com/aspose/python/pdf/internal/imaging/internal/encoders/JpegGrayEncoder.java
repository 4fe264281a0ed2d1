package com.aspose.python.pdf.internal.imaging.internal.encoders;

import com.aspose.python.pdf.internal.tiff2.TiffOptions;

/**
 * JPEG compression of MinIsBlack samples: the rules of the photometric, and 8 bits in each sample, the
 * depth the JPEG codec writes.
 */
public class JpegGrayEncoder extends TiffEncoder {
    public JpegGrayEncoder(TiffOptions options) {
        super(options);
    }

    @Override
    protected String findError() {
        String error = findPhotometricError();
        return error != null ? error : findJpegDepthError();
    }
}
