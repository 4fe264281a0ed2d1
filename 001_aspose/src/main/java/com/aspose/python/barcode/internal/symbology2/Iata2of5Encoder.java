/*
 * Builds a module-width pattern string for a digits-only symbology, with IATA_2_OF_5 as the type
 * that gets a checksum by default. getText normalizes the input to digits and records the encoded
 * text. It then emits the expanded start pattern, one expanded entry from patterns per digit
 * (including any appended checksum digit) and the expanded stop pattern. The encoded text and the
 * checksum are stored on the base encoder as side effects of getText.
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

public class Iata2of5Encoder extends BaseEncoder2 {
    /**
     * Indexed by digit value, so patterns[0] encodes '0'; each entry has ten 'n'/'w' elements.
     */
    public static String[] patterns = new String[] {
            "nnnnwnwnnn", "wnnnnnnnwn", "nnwnnnnnwn", "wnwnnnnnnn", "nnnnwnnnwn",
            "wnnnwnnnnn", "nnwnwnnnnn", "nnnnnnwnwn", "wnnnnnwnnn", "nnwnnnwnnn"
    };


    public Iata2of5Encoder(BaseBarcodeOptions options) {
        super(options);
    }

    @Override
    protected String normalize(String codeText) {
        String filtered = CharFilter.filter(codeText, CharFilter.DIGITS);
        // Non-digits are dropped silently unless text display is on, in which case any change from
        // the input is an error.
        if (!StringHelper.equalsString(filtered, codeText) && this.getSettings().getShowText()) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }

        return filtered;
    }

    @Override
    public String getText(String codeText) {
        codeText = normalize(codeText);

        // This is set before any checksum is appended, so the encoded text shows only the input
        // digits unless ChecksumAlwaysShow adds the checksum below.
        this.setEncodedText(codeText);

        String barcode = CharFilter.expandPattern(this.startPattern());

        boolean isIata2OfType = getSettings().getBarcode().equals(EncodeTypes.IATA_2_OF_5);
        // Throws only when checksums are switched off, the type is IATA_2_OF_5 and the checksum
        // factory reports that type as GS1.
        if (getChecksumMode() == EnableChecksum.NO && isIata2OfType && ChecksumFactory.isGs1Type(getSettings().getBarcode()))
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[]{this.getSettings().getBarcode()}));

        // DEFAULT adds a checksum only for IATA_2_OF_5, while YES adds one for any type the
        // factory supports; a null calculator or null result adds nothing.
        if (getChecksumMode() == EnableChecksum.YES || (isIata2OfType && getChecksumMode() == EnableChecksum.DEFAULT)) {
            ChecksumCalculator calc = new ChecksumFactory().forEncodeType(getSettings().getBarcode(), codeText);
            if (calc != null) {
                String calculateResult = calc.calculate();
                if (calculateResult != null) {
                    setChecksum(calculateResult);
                    if (isTextAllowed()) setEncodedText(getText() + calculateResult);
                    codeText = StringHelper.concat(codeText, calculateResult);
                }
            }
        }

        for (int i = 0; i < codeText.length(); ++i) {
            // charAt(i) - '0' turns '7' into index 7, so every character here, checksum included,
            // has to be a digit.
            barcode = StringHelper.concatAll(new String[]{barcode, CharFilter.expandPattern(patterns[codeText.charAt(i) - '0'])});
        }
        return barcode + CharFilter.expandPattern(stopPattern());

    }

    public String startPattern() {
        return "wnwnnn";
    }

    public String stopPattern() {
        return "wnnnw";
    }
}
