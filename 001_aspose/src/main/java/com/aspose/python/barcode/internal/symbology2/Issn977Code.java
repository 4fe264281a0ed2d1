/*
 * Builds a "977"-prefixed code from the input and encodes it with the UpcAEncoder base.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class Issn977Code extends UpcAEncoder {
    private static final String prefix977 = "977";

    public Issn977Code(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String getText(String code) {
        return super.getText(toIssn977(code));
    }

    /**
     * An 8-digit input loses its last digit, and a 7-digit result is prefixed even if it already
     * starts with "977". So "12345679" becomes "9771234567", and "9771234" becomes "9779771234".
     * The result then runs once more through the digit filter with a limit of 12.
     */
    public static String toIssn977(String code) {
        code = CharFilter.filter(code, CharFilter.DIGITS);
        if (code.length() == 8)
        {
            code = StringHelper.substringRange(code, 0, 7);
        }

        if (!StringHelper.startsWith(code, prefix977) || code.length() == 7)
        {
            code = StringHelper.concatAll(new String[] { prefix977, code });
        }

        return CharFilter.filter(code, CharFilter.DIGITS, 12);
    }
}
