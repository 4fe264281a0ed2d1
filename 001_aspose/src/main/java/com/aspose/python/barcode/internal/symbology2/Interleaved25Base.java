/*
 * Encodes a digit string as an Interleaved 2 of 5 pattern. getText first normalizes the input to
 * digits and records it as the encoded text. It then uses the checksum mode and barcode type to
 * decide whether a check value is needed, left-pads with '0' so the final length is even, and
 * appends the checksum. Each pair of digits then becomes ten narrow/wide elements, framed by the
 * start and stop patterns. Subclasses change the digit limit used in normalize and the way
 * joinParts combines the encoded text with the alternate text.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Interleaved25Base extends BaseEncoder2 {
    /**
     * Holds five narrow/wide elements for each digit from 0 to 9; getPairPattern interleaves two
     * of these for each digit pair.
     */
    private final String[] patterns = new String[] { "nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn" };
    private static final String startPattern = "1010";
    private static final String stopPattern = "201";

    public Interleaved25Base(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    protected String normalize(String code) {
        // The isInstanceOf checks run in sequence, and a later match overwrites an earlier one.
        // Interleaved25ConcatCode also extends Interleaved25ArrayJoinCode, so it ends up with the
        // limit of 5 rather than 13.
        String normalizedCode = StringHelper.empty;
        if (NumberUtil.isInstanceOf(this, LuhnEncoder.class))
        {
            normalizedCode = CharFilter.filter(code, CharFilter.DIGITS, 9);
        }

        if (NumberUtil.isInstanceOf(this, Interleaved25ArrayJoinCode.class))
        {
            normalizedCode = CharFilter.filter(code, CharFilter.DIGITS, 13);
        }

        if (NumberUtil.isInstanceOf(this, Interleaved25ConcatCode.class))
        {
            normalizedCode = CharFilter.filter(code, CharFilter.DIGITS, 5);
        }

        // Other classes, and any filter result that is empty, fall back to a digit filter with no
        // limit.
        if (StringHelper.equalsString(normalizedCode, StringHelper.empty))
        {
            normalizedCode = CharFilter.filter(code, CharFilter.DIGITS);
        }

        // With ShowText on, any removed character makes the code invalid; with it off, the
        // filtered digits are used without complaint.
        if (!StringHelper.equalsString(normalizedCode, code) && getSettings().getShowText())
        {
            throw new BarCodeException(getInvalidCodetextMessage());
        }

        return normalizedCode;
    }

    @Override
    public String getText(String code) {
        code = normalize(code);
        setEncodedText(code);

        boolean itf6 = getSettings().getBarcode().equals(EncodeTypes.ITF_6);
        boolean itf14 = getSettings().getBarcode().equals(EncodeTypes.ITF_14);
        boolean opc = getSettings().getBarcode().equals(EncodeTypes.OPC);
        boolean deutschePost = getSettings().getBarcode().equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)
            || getSettings().getBarcode().equals(EncodeTypes.DEUTSCHE_POST_LEITCODE);

        // YES always adds a checksum. DEFAULT adds one only for ITF-6, ITF-14, OPC and the
        // Deutsche Post codes.
        boolean calculateChecksum = getChecksumMode() == EnableChecksum.YES ||
            (itf14 && getChecksumMode() == EnableChecksum.DEFAULT) ||
            (itf6 && getChecksumMode() == EnableChecksum.DEFAULT) ||
            (opc && getChecksumMode() == EnableChecksum.DEFAULT) ||
            (deutschePost && getChecksumMode() == EnableChecksum.DEFAULT);

        // For example, without a checksum "12345" becomes "012345"; with a checksum, "1234"
        // becomes "01234", so that one appended check digit makes six.
        boolean isOdd = code.length() % 2 == 1;

        // Digits are encoded in pairs, so the total count including the checksum must be even
        if ((!calculateChecksum && isOdd) || (calculateChecksum && !isOdd)) {
            code = '0' + code;
        }

        if (calculateChecksum) {
            ChecksumFactory checksumFactory = new ChecksumFactory();
            ChecksumCalculator checksumCalculator = checksumFactory.forEncodeType(getSettings().getBarcode(), code);
            if (checksumCalculator != null) {
                String checkSum = checksumCalculator.calculate();
                if (checkSum != null) {
                    setChecksum(checkSum);
                    code = code + checkSum;
                }
            }
        }

        // The encoded text was set before padding, so it has no leading '0'. The base joinParts
        // shows the checksum only when ChecksumAlwaysShow asks for it.
        setEncodedText(joinParts(getText(), getAlternateText()));

        String data = "";
        for (int xi = 0; xi < code.length(); xi += 2) {
            // Each pair is read as a number from 0 to 99, so "47" gives 47; getPairPattern then
            // splits it back into tens and units.
            int ix = 10 * (code.charAt(xi) - '0');
            ix = ix + code.charAt(xi + 1) - '0';
            String pairPattern = getPairPattern(ix);
            data += CharFilter.expandPattern(pairPattern);
        }

        data = startPattern + data;
        data += stopPattern;
        return data;
    }

    /**
     * In the base rule, the second part is appended only when isTextAllowed() returns true;
     * subclasses override this to join unconditionally or with a dash.
     */
    public String joinParts(String barcode, String text) {
        return isTextAllowed() ? barcode + text : barcode;
    }

    private String getPairPattern(int code) {
        String pattern = "";
        // The first digit of the pair fills the even positions and the second digit the odd ones:
        // for 12, "wnnnw" and "nwnnw" interleave to "wnnwnnnnww".
        String patternPart1 = patterns[code / 10];
        String patternPart2 = patterns[code % 10];
        for (int n = 0; n < patternPart1.length(); n++) {
            pattern = StringHelper.concatAll(new String[] { pattern, CharHelper.charToString(patternPart1.charAt(n)), CharHelper.charToString(patternPart2.charAt(n)) });

        }

        return pattern;
    }
}
