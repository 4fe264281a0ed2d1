/*
 * Interleaved 2 of 5 variant that always shows both parts separated by a dash, so "1234" and "5"
 * give "1234-5"; normalize applies no digit limit to it.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class Interleaved25DashCode extends Interleaved25Base {
    public Interleaved25DashCode(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String joinParts(String code1, String code2) {
        return StringHelper.concatAll(new String[] { code1, "-", code2 });
    }
}
