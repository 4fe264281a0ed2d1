/*
 * Interleaved 2 of 5 variant whose joinParts always appends the second part, ignoring
 * isTextAllowed; the base normalize gives it a digit filter limit of 13.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class Interleaved25ArrayJoinCode extends Interleaved25Base {
    public Interleaved25ArrayJoinCode(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String joinParts(String code1, String code2) {
        return StringHelper.concatAll(new String[] { code1, code2 });
    }
}
