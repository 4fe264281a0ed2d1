/*
 * Turns a digit string into a sequence of bar elements. normalize filters the input, and getText
 * adds a start code, an optional checksum, one digit pattern per digit and then a stop code. The
 * static initializer builds the ten digit patterns once by converting narrow/wide letter
 * sequences, and every instance shares them.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.encoding2.NwSequenceConverter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class NarrowWideEncoder extends BaseEncoder2 {
    /**
     * Indexed by digit value 0–9, each slot holds the converted form of the letter sequence at the
     * same position in the list below.
     */
    private static final String[] patterns;
    static {
        // Each sequence is six letters long, has exactly two 'w' letters and ends in 'n'.
        String[] p = new String[]{
                "nnwwnn", "wnnnwn", "nwnnwn", "wwnnnn", "nnwnwn",
                "wnwnnn", "nwwnnn", "nnnwwn", "wnnwnn", "nwnwnn"
        };

        patterns = new String[10];

        for (int i = 0; i < p.length; i++) {
            String pi = p[i];
            patterns[i] = NwSequenceConverter.convertNwSequence(pi);
        }
    }

    public NarrowWideEncoder(BaseBarcodeOptions options) {
        super(options);
    }

    protected String startCode() {
        return "201010";
    }

    protected String stopCode() {
        return "20101";
    }

    @Override
    protected String normalize(String codetext) {
        String s = CharFilter.filter(codetext, CharFilter.DIGITS);
        // Filtered-out characters are dropped silently when text display is off. When it is on
        // they raise an error, so shown text never differs from the digits actually encoded.
        if (!StringHelper.equalsString(s, codetext) && getSettings().getShowText())
            throw new BarCodeException(getInvalidCodetextMessage());
        return s;
    }

    @Override
    public String getText(String codetext) {
        codetext = normalize(codetext);
        // Set before the checksum is appended, so the encoded text excludes it unless
        // ChecksumAlwaysShow adds it below.
        setEncodedText(codetext);

        MutableText enc = new MutableText();
        enc.append(startCode());

        // Data Logic 2 of 5 gets no checksum here even when the mode is YES. Every other type
        // needs the mode to be exactly YES, not merely something other than NO.
        boolean isDataLogic2 = getSettings().getBarcode().equals(EncodeTypes.DATA_LOGIC_2_OF_5);
        if (getChecksumMode() == EnableChecksum.YES && !isDataLogic2) {
            ChecksumCalculator calculator = new ChecksumFactory().forEncodeType(getSettings().getBarcode(), codetext);
            // A null calculator or a null checksum leaves the codetext as it is, with nothing
            // appended.
            if (calculator != null) {
                String cksum = calculator.calculate();
                if (cksum != null) {
                    setChecksum(cksum);
                    if (isTextAllowed()) setEncodedText(getText() + cksum);
                    codetext = StringHelper.concat(codetext, cksum);
                }
            }
        }

        char[] chars = StringHelper.toCharArray(codetext);
        int c;

        for (char digit : chars) {
            c = DigitFormat.parse(CharHelper.charToString(digit));
            // A parsed value outside 0–9 is skipped instead of being used as an index, so such a
            // character adds no bars at all.
            if (c < 0 || c > 9) continue;
            enc.append(patterns[c]);
        }

        enc.append(stopCode());
        return enc.toString();
    }
}
