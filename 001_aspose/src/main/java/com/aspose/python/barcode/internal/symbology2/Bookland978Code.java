/*
 * Prefixes a digit-filtered code with "978" unless it already starts with "978" or "979", then
 * passes it to the UpcAEncoder base.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class Bookland978Code extends UpcAEncoder {
    private static final String prefix978 = "978";
    private static final String prefix979 = "979";

    public Bookland978Code(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String getText(String code) {
        return super.getText(toBookland978(code));
    }

    /**
     * The 12 passed to the filter applies to the input before the prefix is added. For example,
     * "123456789" becomes "978123456789", while "979123456789" is kept as it is.
     */
    public static String toBookland978(String code) {
        code = CharFilter.filter(code, CharFilter.DIGITS, 12);

        if (!code.startsWith(prefix978) && !code.startsWith(prefix979)) {
            code = prefix978 + code;
        }

        return code;
    }
}
