/*
 * Turns up to twelve digits into a bar-pattern string. The first digit is not drawn; it selects an
 * A/B sequence that picks odd or even left patterns for digits 1 to 6. Digits 7 to 11 use right
 * patterns, and a calculated check digit adds a sixth right pattern when checksums are enabled.
 * Edge and center guards bound the halves, and the encoded text ends as the normalized digits plus
 * the alternate text.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class UpcAEncoder extends BaseEncoder2 {
    /**
     * @param options
     *            the options
     */
    public UpcAEncoder(BaseBarcodeOptions options) {
        super(options);
    }

    @Override
    protected String normalize(String text) {
        // Filters to at most 12 digits. With showText on, any change made by the filter is
        // rejected instead of being used.
        String newText = CharFilter.filter(text, CharFilter.DIGITS, 12);
        if (!StringHelper.equalsString(newText, text) && getSettings().getShowText()) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        return newText;
    }

    /**
     * Encodes the text into bar patterns
     *
     * @param text
     *            input text
     * @return bar patterns
     */
    @Override
    public String getText(String text) {
        String format = "";
        String fStr = "";
        int length = 12;
        String result = normalize(text);
        setEncodedText(result);

        // Pads with '0' or cuts to exactly 12 digits; for example, "4006381" becomes
        // "400638100000".
        if (result.length() > length) {
            result = StringHelper.substringRange(result, 0, length);
        } else {
            while (result.length() < length) {
                result = StringHelper.concat2(result, NumberUtil.charToString('0'));
            }
        }

        fStr = StringHelper.concatAll(new String[] { fStr, CharFilter.EDGE_GUARD });

        // For example, a leading '4' selects "ABAABB", so in "400638100000" the digits 0, 0, 6, 3,
        // 8, 1 take odd, even, odd, odd, even, even left patterns.
        switch (result.charAt(0)) {
            case '0':
                format = "AAAAAA";
                break;
            case '1':
                format = "AABABB";
                break;
            case '2':
                format = "AABBAB";
                break;
            case '3':
                format = "AABBBA";
                break;
            case '4':
                format = "ABAABB";
                break;
            case '5':
                format = "ABBAAB";
                break;
            case '6':
                format = "ABBBAA";
                break;
            case '7':
                format = "ABABAB";
                break;
            case '8':
                format = "ABABBA";
                break;
            case '9':
                format = "ABBABA";
                break;
        }
        // left half
        for (int i = 1; i < 7; i++) {
            // 65 and 66 are the character codes of 'A' and 'B' in the sequence chosen above.
            if (format.charAt(i - 1) == 65) {
                fStr = StringHelper.concatAll(
                        new String[] { fStr, CharFilter.LEFT_ODD_PATTERNS[result.charAt(i) - '0'] });
            } else if (format.charAt(i - 1) == 66) {
                fStr = StringHelper.concatAll(
                        new String[] { fStr, CharFilter.LEFT_EVEN_PATTERNS[result.charAt(i) - '0'] });
            }
        }
        fStr = StringHelper.concatAll(new String[] { fStr, CharFilter.CENTER_GUARD });
        // right half
        for (int i = 7; i < 12; i++) {
            fStr = StringHelper.concatAll(
                    new String[] { fStr, CharFilter.RIGHT_PATTERNS[result.charAt(i) - '0'] });
        }
        // check sum
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isGs1Type(getSettings().getBarcode())) {
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[] { getSettings().getBarcode() }));
        }
        // The checksum is computed over the padded 12 digits, and only its first character is
        // drawn, from the right-half table.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            ChecksumFactory checksumFactory = new ChecksumFactory();
            ChecksumCalculator checksumCalculator = checksumFactory.forEncodeType(getSettings().getBarcode(), result);
            if (checksumCalculator != null) {
                String cSum = checksumCalculator.calculate();
                if (cSum != null) {
                    setChecksum(cSum);
                    fStr = StringHelper.concat2(fStr, CharFilter.RIGHT_PATTERNS[cSum.charAt(0) - '0']);
                }
            }
        }

        fStr = StringHelper.concatAll(new String[] { fStr, CharFilter.EDGE_GUARD });

        // Extends the normalized digits stored by setEncodedText at the start with the alternate
        // text.
        setEncodedText(StringHelper.concatAll(new String[] { getText(), getAlternateText() }));

        return fStr;
    }
}
