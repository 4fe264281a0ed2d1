package com.aspose.python.pdf.internal.imaging.internal.encoders;

import com.aspose.python.pdf.internal.tiff2.TiffOptions;

/**
 * Encodes with the compression the options name: the rules of the photometric, then those of the
 * compression.
 */
public class DefaultEncoder extends TiffEncoder {
    public DefaultEncoder(TiffOptions options) {
        super(options);
    }

    @Override
    protected String findError() {
        String error = findPhotometricError();
        return error != null ? error : findCompressionError();
    }
}
