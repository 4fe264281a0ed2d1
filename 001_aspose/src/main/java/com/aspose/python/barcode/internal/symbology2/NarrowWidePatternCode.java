/*
 * Iata2of5Encoder variant that changes only the framing, using "nnnn" as the start pattern and
 * "wnn" as the stop pattern.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class NarrowWidePatternCode extends Iata2of5Encoder {
    public NarrowWidePatternCode(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String startPattern() {
        return "nnnn";
    }

    @Override
    public String stopPattern() {
        return "wnn";
    }
}
