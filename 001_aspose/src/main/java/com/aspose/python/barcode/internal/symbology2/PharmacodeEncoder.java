/*
 * Produces Pharmacode bar text. getText normalizes the input to an integer from 3 to 131070, then
 * converts it into a sequence of '1' and '2' bars separated by '3'. normalize substitutes 123456
 * for unusable input and throws only when ShowText is set.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections3.ArrayHelper;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class PharmacodeEncoder extends BaseEncoder2 {
    private static final int minCount = 3;
    /**
     * 131070 is what sixteen consecutive '2' bars produce: 2*(2^16 - 1).
     */
    private static final int maxCount = 131070;

    public PharmacodeEncoder(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    protected String normalize(String text) {
        String normalizedText;
        boolean wrongValue;
        normalizedText = CharFilter.filter(text, CharFilter.DIGITS);
        int[] dataCount = new int[1];
        // The range check uses the parse of the original text, not of the digit-filtered copy.
        wrongValue = !tryParseNumber(text, dataCount) || dataCount[0] < minCount || dataCount[0] > maxCount;
        if (wrongValue) {
            normalizedText = "123456";
        } else if (StringHelper.equalsString(normalizedText, text)) {
            return normalizedText;
        }
        if (getSettings().getShowText()) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        return normalizedText;
    }

    @Override
    public String getText(String text) {
        text = normalize(text);
        int val = DigitFormat.parseInt(text);

        setEncodedText(text);

        // bars are produced from the least significant end and reversed afterwards
        String result = "";
        // Example 6: it is even, giving '2' and then (6-2)/2 = 2, which is even again, giving '2'
        // and then 0; "2323" loses its trailing 3 and reverses to "232".
        while (val > 0) {
            boolean addStripe = (val % 2 == 0);
            result += (addStripe ? '2' : '1');
            result += '3';
            val = (val - (addStripe ? 2 : 1)) / 2;
        }
        // Removes the separator left after the final bar.
        if (result.charAt(result.length() - 1) == '3') {
            result = StringHelper.removeRange(result, result.length() - 1, 1);
        }
        char[] ret = StringHelper.toCharArray(result);
        ArrayHelper.reverse(ret);
        return StringHelper.fromCharArray(ret);
    }

    /**
     * Reports the result through a one-element array and stores Integer.MIN_VALUE when
     * DigitFormat.parseInt throws.
     */
    private static boolean tryParseNumber(String s, int[] result) {
        try {
            result[0] = DigitFormat.parseInt(s);
            return true;
        } catch (RuntimeException e) {
            result[0] = Integer.MIN_VALUE;
            return false;
        }
    }
}
