/*
 * Puts a "979" prefix on the digit-filtered code and passes the result to the UpcAEncoder base.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class Bookland979Code extends UpcAEncoder {
    private static final String prefix979 = "979";

    public Bookland979Code(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String getText(String code) {
        return super.getText(toBookland979(code));
    }

    /**
     * Only "979" counts as an existing prefix, so a code starting with "978" still gets "979"
     * added in front: "978123" becomes "979978123".
     */
    public static String toBookland979(String code) {
        code = CharFilter.filter(code, CharFilter.DIGITS, 12);
        return StringHelper.startsWith(code, prefix979) ? code : StringHelper.concatAll(new String[] { prefix979, code });
    }
}
