package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.options.Pdf417Options;

public class LimitedRangeEncoder extends Pdf417Encoder {
    private static final int MAX_INDEX = 99998;

    /**
     * Requires dimensions, a non-negative file id (segmentIndex) and a segment index (columns) from 0 to 99998 inclusive.
     */
    @Override
    protected boolean isCodeValid() {
        return dimensions != null
                && dimensions.getSegmentIndex() >= 0
                && dimensions.getColumns() >= 0
                && dimensions.getColumns() <= MAX_INDEX;
    }

    public LimitedRangeEncoder(Pdf417Options options) {
        super(options);
    }
}
