package com.aspose.python.barcode.internal.encoders;

import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

/**
 * Checks a JPEG-compressed RGB frame: 3 samples of 8 bits.
 */
public class JpegRgbEncoder extends TiffEncoder {
    public JpegRgbEncoder(TiffOptions options) {
        super(options);
    }

    @Override
    protected String findError() {
        return checkJpegSamples(3, "RGB");
    }
}
