/*
 * Turns up to seven digits into a bar-pattern string. normalize filters the input. getText pads or
 * cuts it to seven digits and draws four left-odd and three right patterns between edge and center
 * guards. When checksums are enabled, it adds one right pattern for the check digit. The encoded
 * text is set to the normalized digits first and finally extended with the alternate text.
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

public class Ean8Encoder extends BaseEncoder2 {

    /**
     * Constructor
     *
     * @param options
     *            barcode attributes
     */
    public Ean8Encoder(BaseBarcodeOptions options) {
        super(options);
    }

    @Override
    protected String normalize(String text) {
        // With showText enabled, any input that the digit filter changes is an error; with it off,
        // the filtered text is used as it is.
        String newText = CharFilter.filter(text, CharFilter.DIGITS, 7);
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
        String format;
        String fStr = "";
        int length = 7;

        String result = normalize(text);
        setEncodedText(result);

        // Forces exactly seven digits; for example, "123" becomes "1230000". The padded form, not
        // the input, is what the checksum calculator receives later.
        if (result.length() > length) {
            result = StringHelper.substringRange(result, 0, length);
        } else {
            while (result.length() < length) {
                result = StringHelper.concat2(result, NumberUtil.charToString('0'));
            }
        }
        fStr = StringHelper.concatAll(new String[] { fStr, CharFilter.EDGE_GUARD });
        // Each digit indexes a pattern table through charAt(i) - '0', so result must hold only
        // digits here.
        for (int i = 0; i < 4; i++) {
            fStr = StringHelper.concatAll(
                    new String[] { fStr, CharFilter.LEFT_ODD_PATTERNS[result.charAt(i) - '0'] });
        }
        fStr = StringHelper.concatAll(new String[] { fStr, CharFilter.CENTER_GUARD });
        // right half
        for (int i = 4; i < 7; i++) {
            fStr = StringHelper.concatAll(
                    new String[] { fStr, CharFilter.RIGHT_PATTERNS[result.charAt(i) - '0'] });
        }
        // check sum
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isGs1Type(getSettings().getBarcode())) {
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[] { getSettings().getBarcode() }));
        }
        // DEFAULT and YES both add the check digit. Only the first character of the calculated
        // value is drawn, from the right-half table, just before the closing edge guard.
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

        format = StringHelper.concat2(fStr, CharFilter.EDGE_GUARD);

        // Appends the alternate text to whatever getText() now reports; the normalized digits were
        // stored through setEncodedText before any pattern was built.
        setEncodedText(StringHelper.concatAll(new String[] { getText(), getAlternateText() }));

        return format;
    }
}
