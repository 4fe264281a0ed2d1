/*
 * Validates a JPEG grayscale frame through the shared checkJpegSamples with a count of one;
 * validate turns its message into false or an ErrorCodeException.
 */
package com.aspose.python.barcode.internal.encoders;

import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

/**
 * Checks a JPEG-compressed grayscale frame: 1 samples of 8 bits.
 */
public class JpegGrayscaleEncoder extends TiffEncoder {
    public JpegGrayscaleEncoder(TiffOptions options) {
        super(options);
    }

    @Override
    protected String findError() {
        return checkJpegSamples(1, "grayscale");
    }
}
