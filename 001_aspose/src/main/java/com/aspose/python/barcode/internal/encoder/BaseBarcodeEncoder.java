package com.aspose.python.barcode.internal.encoder;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.symbology2.BaseEncoder2;
import com.aspose.python.barcode.internal.validation.CharFilter;

/**
 * EAN/UPC add-on: two or five digits after a "1011" start, separated by "01", each digit drawn
 * with the odd (L) or even (G) left-hand pattern. The parities carry the value modulo 4 for two
 * digits and the add-on check digit for five.
 */
public class BaseBarcodeEncoder extends BaseEncoder2 {
    private static final String START = "1011";
    private static final String SEPARATOR = "01";
    private static final String[] TWO_DIGIT_PARITY = {"LL", "LG", "GL", "GG"};
    private static final String[] FIVE_DIGIT_PARITY = {
            "GGLLL", "GLGLL", "GLLGL", "GLLLG", "LGGLL", "LLGGL", "LLLGG", "LGLGL", "LGLLG", "LLGLG"};

    public BaseBarcodeEncoder(BaseBarcodeOptions options) {
        super(options);
    }

    @Override
    public String getText(String addOn) {
        String digits = CharFilter.filter(addOn, CharFilter.DIGITS);
        if (!digits.equals(addOn) || (digits.length() != 2 && digits.length() != 5)) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        setEncodedText(digits);
        String parity;
        if (digits.length() == 2) {
            parity = TWO_DIGIT_PARITY[Integer.parseInt(digits) % 4];
        } else {
            int sum = 0;
            for (int i = 0; i < 5; i++) {
                sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 3 : 9);
            }
            parity = FIVE_DIGIT_PARITY[sum % 10];
        }
        StringBuilder bars = new StringBuilder(START);
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0) {
                bars.append(SEPARATOR);
            }
            int d = digits.charAt(i) - '0';
            bars.append(parity.charAt(i) == 'L' ? CharFilter.LEFT_ODD_PATTERNS[d] : CharFilter.LEFT_EVEN_PATTERNS[d]);
        }
        return bars.toString();
    }
}
