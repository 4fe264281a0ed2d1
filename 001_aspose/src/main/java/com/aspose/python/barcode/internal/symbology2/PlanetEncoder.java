/*
 * Builds Planet bar text: a '10' start, one ten-character pattern for each of at most 11 digits,
 * the pattern of a check digit and a '1' stop. normalize strips non-digits and throws only when
 * ShowText is on and something was stripped. getText records the digits actually used as the
 * encoded text and the check digit as the checksum.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PlanetEncoder extends BaseEncoder2 {
    private static final String startPattern = "10";
    private static final String stopPattern = "1";
    public static final String[] digitPatterns
            = {"1010.0.0.0", ".0.0.01010",
                ".0.010.010", ".0.01010.0",
                ".010.0.010", ".010.010.0",
                ".01010.0.0", "10.0.0.010",
                "10.0.010.0", "10.010.0.0"};

    public PlanetEncoder(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    protected String normalize(String text) {
        String normalizedText = CharFilter.filter(text, CharFilter.DIGITS);
        if (!StringHelper.equalsString(normalizedText, text)) {
            if (getSettings().getShowText()) {
                throw new BarCodeException(getInvalidCodetextMessage());
            }
        }
        return normalizedText;
    }

    @Override
    public String getText(String text) {
        String encodedText = "";
        text = normalize(text);

        String str = "";
        str += startPattern;
        int sum = 0;
        int count = 0;
        for (char i : StringHelper.toCharArray(text)) {
            encodedText += NumberUtil.charString(i);

            int digit = i - '0';
            sum += digit;

            str += digitPatterns[digit];
            // Digits after the eleventh are left out of the bars, the checksum and the encoded
            // text.
            if (++count >= 11) {
                break;
            }
        }

        // The check digit brings the digit sum up to a multiple of 10: digits 1, 2, 3 sum to 6 and
        // give 4, and a sum of 20 gives 0 rather than 10.
        int cd = (10 - (sum % 10)) % 10;
        setChecksum(StringHelper.concatAll("", DigitFormat.format(cd)));
        setEncodedText(encodedText);

        return StringHelper.concatAll(str, digitPatterns[cd], stopPattern);
    }
}
