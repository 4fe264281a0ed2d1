package com.aspose.python.pdf.internal.imaging.internal.encoders;

import com.aspose.python.pdf.internal.tiff2.TiffOptions;

/**
 * Writes the samples as they are (compression mode 0), so only the rules of the photometric apply.
 */
public class RawEncoder extends TiffEncoder {
    public RawEncoder(TiffOptions options) {
        super(options);
    }

    @Override
    protected String findError() {
        return findPhotometricError();
    }
}
