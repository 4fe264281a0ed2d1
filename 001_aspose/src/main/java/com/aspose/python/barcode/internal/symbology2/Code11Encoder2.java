/*
 * Encodes Code 11. The codetext is reduced to digits and hyphens, an optional checksum is
 * appended, and each character is replaced by its bar pattern between a start pattern and a stop
 * pattern. normalize runs first inside getText, which then records the readable text and checksum
 * on the base class before it builds the pattern.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class Code11Encoder2 extends BaseEncoder2 {
    /**
     * Indexed by digitValue: 0–9 for the digits, 10 for the hyphen, and 11 for the pattern placed
     * at both ends of the symbol.
     */
    private static final String[] code11Patterns = {"1010110", "11010110", "10010110", "11001010", "10110110", "11011010",
        "10011010", "10100110", "11010010", "1101010", "1011010", "10110010"};

    public Code11Encoder2(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    protected String normalize(final String input) {
        // Characters other than digits and '-' are dropped; this becomes an error only when text
        // display is on, otherwise the shortened text is encoded without notice.
        String result = CharFilter.filter(input, StringHelper.concatAll(new String[]{CharFilter.DIGITS, "-"}));
        if (!StringHelper.equalsString(result, input) && getSettings().getShowText()) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        return result;
    }

    @Override
    public String getText(final String codeText) {
        String normalizedText = normalize(codeText);
        String codeTextWithChecksum = normalizedText;

        setEncodedText(normalizedText);

        // A GS1 type with checksum mode NO is rejected.
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isGs1Type(getSettings().getBarcode())) {
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[]{getSettings().getBarcode().toString()}));
        }

        if ((getChecksumMode() == EnableChecksum.DEFAULT) || (getChecksumMode() == EnableChecksum.YES)) {
            ChecksumCalculator calc = new ChecksumFactory().forEncodeType(getSettings().getBarcode(), codeTextWithChecksum);
            if (calc != null) {
                String checksum = calc.calculate();

                if (checksum != null) {
                    setChecksum(checksum);
                    if (isTextAllowed()) setEncodedText(getText() + checksum);
                    // The checksum always joins the encoded characters; isTextAllowed only
                    // controls whether it also shows in the readable text. Each checksum character
                    // must be a digit or '-', or digitValue throws.
                    codeTextWithChecksum = StringHelper.concat2(codeTextWithChecksum, checksum);
                }
            }
        }

        MutableText result = new MutableText();

        // Example with no checksum appended: "1-" uses patterns 11, 1, 10, 11, giving 10110010,
        // 11010110, 1011010 and 10110010 joined in that order.
        result.append(code11Patterns[11]);
        for (char character : StringHelper.toCharArray(codeTextWithChecksum)) {
            int value = digitValue(character);
            result.append(code11Patterns[value]);
        }
        result.append(code11Patterns[11]);

        return result.toString();
    }

    private int digitValue(final char digit) {
        int result = -1;
        if (CharHelper.isDigit(digit)) {
            result = (short) digit - (short) '0';
        } else if (digit == '-') {
            result = 10;
        }

        if (result == -1) {
            throw new BarCodeException("Encoder error: code not correct (not code11)");
        }
        return result;
    }
}
