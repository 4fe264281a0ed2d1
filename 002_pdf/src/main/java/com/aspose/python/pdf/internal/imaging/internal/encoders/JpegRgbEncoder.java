package com.aspose.python.pdf.internal.imaging.internal.encoders;

import com.aspose.python.pdf.internal.tiff2.TiffOptions;

/**
 * JPEG compression of RGB samples: the rules of the photometric, and 8 bits in each sample, the
 * depth the JPEG codec writes.
 */
public class JpegRgbEncoder extends TiffEncoder {
    public JpegRgbEncoder(TiffOptions options) {
        super(options);
    }

    @Override
    protected String findError() {
        String error = findPhotometricError();
        return error != null ? error : findJpegDepthError();
    }
}
