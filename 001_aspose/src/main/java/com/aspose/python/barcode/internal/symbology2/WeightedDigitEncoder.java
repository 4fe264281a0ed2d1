/*
 * Encodes a digit string as a binary module string made of a start pattern, one 12-module pattern
 * per digit and a stop pattern. normalize filters the input, and getText records the encoded text
 * and then appends a checksum whenever the checksum mode is anything other than NO. The checksum
 * digits are encoded with the same patterns as the data.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class WeightedDigitEncoder extends BaseEncoder2 {
    /**
     * Each pattern is four three-module groups, "110" for a 1 bit and "100" for a 0 bit, spelling
     * the digit's 4-bit binary value with the most significant bit first. For example, 5 is 0101,
     * giving 100 110 100 110.
     */
    private static final String[] digitPatterns = {
            "100100100100", "100100100110", "100100110100", "100100110110", "100110100100",
            "100110100110", "100110110100", "100110110110", "110100100100", "110100100110"
    };
    public static final String startPattern = "110";
    public static final String stopPattern = "1001";

    public WeightedDigitEncoder(BaseBarcodeOptions options) {
        super(options);
    }

    @Override
    protected String normalize(String codetext) {
        String s = CharFilter.filter(codetext, CharFilter.DIGITS);
        // When text display is off non-digits are dropped silently; when it is on they raise an
        // error.
        if (!StringHelper.equalsString(s, codetext) && getSettings().getShowText())
            throw new BarCodeException(getInvalidCodetextMessage());
        return s;
    }

    @Override
    public String getText(String codetext) {
        codetext = normalize(codetext);
        // Recorded before the checksum is appended, so the encoded text includes it only when
        // ChecksumAlwaysShow adds it below.
        setEncodedText(codetext);

        String res = startPattern;

        // Any mode other than NO triggers the checksum, not only YES.
        if (getChecksumMode() != EnableChecksum.NO) {
            ChecksumCalculator calculator = new ChecksumFactory().forEncodeType(getSettings().getBarcode(), codetext);
            if (calculator != null) {
                String cksum = calculator.calculate();
                // A null calculator or a null result means no checksum is appended.
                if (cksum != null) {
                    setChecksum(cksum);
                    if (isTextAllowed()) setEncodedText(getText() + cksum);
                    codetext = StringHelper.concat(codetext, cksum);
                }
            }
        }

        for (int i = 0; i < codetext.length(); i++) {
            // Subtracting 48 (the code of '0') turns a character into its table index, so every
            // character, checksum included, must be '0'–'9'. For "12" with no checksum the result
            // is 110 + 100100100110 + 100100110100 + 1001.
            res = StringHelper.concat(res, digitPatterns[codetext.charAt(i) - 48]);
        }

        return StringHelper.concatAll(new String[]{res, stopPattern});
    }
}
