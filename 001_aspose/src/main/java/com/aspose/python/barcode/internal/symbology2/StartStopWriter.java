/*
 * A NarrowWideEncoder subclass that changes only the start and stop codes. All other encoding is
 * inherited and uses the two fixed strings below.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class StartStopWriter extends NarrowWideEncoder {

    public StartStopWriter(BaseBarcodeOptions settings) {
        super(settings);
    }

    /***
     * {defaultValue}  1010
     */ @Override
    protected String startCode() {
        return "1010";
    }

    /***
     * {defaultValue} 201
     */ @Override
    protected String stopCode() {
        return "201";
    }
}
