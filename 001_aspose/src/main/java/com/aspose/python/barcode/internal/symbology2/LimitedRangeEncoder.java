package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.options.Pdf417Options;

public class LimitedRangeEncoder extends Pdf417Encoder {
    private static final int MAX_INDEX = 99998;

    /**
     * Requires dimensions, a non-negative id and an index from 0 to 99998 inclusive.
     */
    @Override
    protected boolean isCodeValid() {
        return dimensions != null
                && dimensions.getId() >= 0
                && dimensions.getIndex() >= 0
                && dimensions.getIndex() <= MAX_INDEX;
    }

    public LimitedRangeEncoder(Pdf417Options options) {
        super(options);
    }
}
