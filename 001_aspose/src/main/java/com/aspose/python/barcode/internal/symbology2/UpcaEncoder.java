/*
 * Builds the UPC-A module pattern from eleven data digits plus a computed check digit. getText
 * normalizes the input to digits, truncates it or right-pads it with zeros to eleven, and stores
 * those eleven as the encoded text. It then concatenates the edge guard, six left odd-parity
 * patterns, the center guard and five right patterns. After those come the check digit's right
 * pattern, when a checksum is calculated, and a closing edge guard.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class UpcaEncoder extends BaseEncoder2 {

    public UpcaEncoder(BaseBarcodeOptions barcodeOptions) {
        super(barcodeOptions);
    }

    @Override
    protected String normalize(String codeText) {
        String filtered = CharFilter.filter(codeText, CharFilter.DIGITS, 11);
        // When text display is on, any text that the digit filter changed is rejected.
        if (!StringHelper.equalsString(filtered, codeText) && this.getSettings().getShowText()) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }

        return filtered;
    }

    @Override
    public String getText(String codeText) {
        String barcode = "";

        codeText = normalize(codeText);
        if (codeText.length() > 11) {
            codeText = StringHelper.substringRange(codeText, 0, 11);
        } else {
            // Short input is padded on the right, so "123" becomes "12300000000".
            while (codeText.length() < 11) {
                codeText = StringHelper.concatObjects(new Object[]{codeText, NumberUtil.charToText('0')});
            }
        }

        // The encoded text holds only the eleven data digits; the checksum is stored separately
        // through setChecksum.
        this.setEncodedText(codeText);

        barcode = StringHelper.concatAll(new String[]{barcode, CharFilter.EDGE_GUARD});

        for (int i = 0; i < 6; ++i) {
            // The first six digits use the left odd-parity table and the remaining five use the
            // right table, both indexed by digit value.
            barcode = StringHelper.concatAll(new String[]{barcode, CharFilter.LEFT_ODD_PATTERNS[codeText.charAt(i) - '0']});
        }

        barcode = StringHelper.concatAll(new String[]{barcode, CharFilter.CENTER_GUARD});

        for (int i = 6; i < 11; ++i) {
            barcode = StringHelper.concatAll(new String[]{barcode, CharFilter.RIGHT_PATTERNS[codeText.charAt(i) - '0']});
        }

        // Throws when checksums are disabled and the factory reports UPCA as GS1; this check runs
        // after the data patterns are built, so that work is discarded.
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isGs1Type(EncodeTypes.UPCA)) {
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[]{EncodeTypes.UPCA}));
        }

        // Both DEFAULT and YES add the check digit, whose first character indexes RIGHT_PATTERNS
        // and so has to be a digit.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            ChecksumCalculator calc = new ChecksumFactory().forEncodeType(EncodeTypes.UPCA, codeText);
            if (calc != null) {
                String calculateResult = calc.calculate();
                if (calculateResult != null) {
                    setChecksum(calculateResult);
                    barcode = StringHelper.concatAll(new String[]{barcode, CharFilter.RIGHT_PATTERNS[calculateResult.charAt(0) - '0']});
                }
            }
        }

        return StringHelper.concatAll(new String[]{barcode, CharFilter.EDGE_GUARD});

    }

}
