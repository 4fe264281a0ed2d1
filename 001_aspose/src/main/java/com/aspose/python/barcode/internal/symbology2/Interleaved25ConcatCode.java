/*
 * Variant of the array-join code that joins the two parts by plain concatenation and gets a
 * normalize digit limit of 5.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class Interleaved25ConcatCode extends Interleaved25ArrayJoinCode {
    public Interleaved25ConcatCode(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String joinParts(String code1, String code2) {
        return code1 + code2;
    }
}
