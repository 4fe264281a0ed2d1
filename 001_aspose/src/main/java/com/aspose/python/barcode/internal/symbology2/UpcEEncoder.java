/*
 * Encodes UPC-E. The codetext is cut to digits and shaped into seven digits: a number system digit
 * plus six data digits. These are expanded to the eleven-digit UPC-A form so the check digit can
 * be calculated, and then drawn as an edge guard, six left-hand digit patterns and an end guard.
 * The check digit and the number system digit are not drawn as digits of their own. Together they
 * pick an entry from numberSystem0Patterns or numberSystem1Patterns, which decides whether each
 * data digit uses the odd or the even pattern set.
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

public class UpcEEncoder extends BaseEncoder2
{
    /**
     * Indexed by check digit 0–9. The letter at position k gives the parity (O odd, E even) of
     * data digit k+1 for number system 0. The next array serves number system 1, and each of its
     * entries is this one with O and E swapped.
     */
    private String[] numberSystem0Patterns = { "EEEOOO", "EEOEOO", "EEOOEO", "EEOOOE", "EOEEOO", "EOOEEO", "EOOOEE", "EOEOEO", "EOEOOE", "EOOEOE" };
    private String[] numberSystem1Patterns = { "OOOEEE", "OOEOEE", "OOEEOE", "OOEEEO", "OEOOEE", "OEEOOE", "OEEEOO", "OEOEOE", "OEOEEO", "OEEOEO" };
    private static final int SHORT_LENGTH = 6;   ///<Short barcode is 6 digit length
    
    public UpcEEncoder(BaseBarcodeOptions settings)
    {
        super(settings);
    }

    @Override
    protected String normalize(String input)
    {
        // maxLength is 6 when a text longer than six does not start with 0 or 1, or when the text
        // is exactly six long. Otherwise it is 7, which leaves room for a leading number system
        // digit.
        int maxLength = 7;
        
        if (input.length() > 6 )
        {
            if (input.charAt(0) != '0' && input.charAt(0) != '1')
                maxLength = 6;
        }

        if (input.length() == 6)
            maxLength = 6;

        String result = CharFilter.filter(input, CharFilter.DIGITS, maxLength);
        if (!StringHelper.equalsString(result, input) && getSettings().getShowText())
        {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        return result;
    }

    /**
     * Encodes the code text into UPC-E bar patterns.
     */
    @Override
    public String getText(String codeText)
    {
        String result = "";
        final String textPatterns = "";
        String normalizedText = normalize(codeText);           ///<Check incoming codeText

        if (normalizedText.length() > 7)
        {
            normalizedText = StringHelper.substringRange(normalizedText,  0,  SHORT_LENGTH);
        }
        else
        {
            // Short input is padded on the right, then a six-digit text gets a leading 0 as its
            // number system. For example "123" becomes "123000" and then "0123000".
            while (normalizedText.length() < SHORT_LENGTH)
            {
                 normalizedText = StringHelper.concat2(normalizedText,  NumberUtil.toText('0'));
            }
        }

        if (normalizedText.length() == SHORT_LENGTH)
        {
            normalizedText = StringHelper.concatObjects(new Object[]{ NumberUtil.toText('0'), normalizedText});
        }
        // The readable text is the seven-digit form without the check digit; the check digit is
        // available only through getAlternateText.
        setEncodedText(normalizedText);

        int systemIndex = 0;
        // Any first digit other than '1' uses number system 0.
        if (normalizedText.charAt(0) == '1')
            systemIndex = 1;

        String upcTextBase = expandToUpcA(normalizedText);

        char uCode = 0;

        // A GS1 type with checksum mode NO is rejected before any calculation.
        if (getChecksumMode() == EnableChecksum.NO  && ChecksumFactory.isGs1Type(getSettings().getBarcode()))
        {
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[]{ getSettings().getBarcode()}));
        }

        if ((getChecksumMode() == EnableChecksum.DEFAULT) || (getChecksumMode() == EnableChecksum.YES))
        {
            // The checksum is computed over the UPC-A expansion, not over the UPC-E digits. Only
            // its first character is kept, as the digit that picks the parity pattern; if none
            // results, uCode stays 0 and the code throws below.
            ChecksumCalculator calc = new ChecksumFactory().forEncodeType(getSettings().getBarcode(), upcTextBase);
            if (calc != null)
            {
                String checksum = calc.calculate();

                if (checksum != null)
                {
                    setChecksum(checksum);
                    uCode = checksum.charAt(0);
                }
            }

            if (uCode == 0)
            {
                throw new BarCodeException("Unable to calculate checksum for UPC-E.");
            }
        }

        String pattern = null;
        // p is the check digit's value and indexes the ten parity patterns; for example, number
        // system 0 with check digit 5 gives EOOEEO.
        int p = uCode - '0';
        if (systemIndex == 0)
            pattern = numberSystem0Patterns[p];
        else
            pattern = numberSystem1Patterns[p];

        String resultText = StringHelper.concat2(textPatterns, CharFilter.EDGE_GUARD);

        // Positions 1–6 of the seven-digit text are drawn. Position 0, the number system digit, is
        // carried only by the choice of pattern array.
        for (int i = 1; i < 7; ++i)
        {
            // With EOOEEO, digits 1, 4 and 5 use even patterns and digits 2, 3 and 6 use odd ones,
            // each looked up by the digit's value.
            if (pattern.charAt(i - 1) == 'O')
            {
                int charValue = normalizedText.charAt(i) - '0';
                resultText = StringHelper.concat2(resultText, CharFilter.LEFT_ODD_PATTERNS[charValue]);
            }
            else if (pattern.charAt(i - 1) == 'E')
            {
                int charValue = normalizedText.charAt(i) - 48;
                resultText = StringHelper.concat2(resultText, CharFilter.LEFT_EVEN_PATTERNS[charValue]);
            }
        }

        // The end guard is the centre guard of EAN/UPC-A followed by one more bar: 010101.
        resultText = StringHelper.concat2(resultText, StringHelper.concatObjects(new Object[]{ CharFilter.CENTER_GUARD,  NumberUtil.toText('1')}));

        result = resultText;
        return result;
    }

    /**
     * Convert incoming codeText to UPC-A encode mode.
     */
    private String expandToUpcA(String codeText)
    {
        String result = "";
        // Returns an empty string unless the text is exactly seven digits led by 0 or 1. The last
        // digit then decides where the zeros go, and each expanding case yields eleven digits.
        if ((codeText.charAt(0) != '0' && codeText.charAt(0) != '1') || codeText.length() != 7)
            return result;
        String resultText = "";

        char lastChar = codeText.charAt(6);
        switch (lastChar)
        {
            case '2':
            case '1':
            // For example "0123450" becomes 012, 0, 0000 and 345 joined: "01200000345".
            case '0':
                ///<digits 0-2, the last digit, 0000, then digits 3-5

                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(0)));
                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(1)));
                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(2)));
                
                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(6)));

                resultText = StringHelper.concat2(resultText, "0000");

                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(3)));

                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(4)));
                
                resultText = StringHelper.concatObjects(new Object[]{ resultText,  NumberUtil.toText(codeText.charAt(5))});
                break;

            case '3':
                // When digit 3 is 0, 1 or 2, this form is not used and the empty string is
                // returned. Otherwise, for example, "0123453" becomes "01230000045".
                if ((codeText.charAt(3) != '0') && (codeText.charAt(3) != '1') && (codeText.charAt(3) != '2'))
                {
                    ///<digits 0-3, 00000, then digits 4-5

                    resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(0)));
                    resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(1)));

                    resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(2)));
                    resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(3)));
                    resultText = StringHelper.concat2(resultText, "00000");

                    resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(4)));
                    resultText = StringHelper.concatObjects(new Object[]{ resultText,  NumberUtil.toText(codeText.charAt(5))});
                }
                else
                {
                    return resultText;
                }

                break;

            // For example "0123454" becomes "01234000005".
            case '4':
                ///<digits 0-4, 00000, then digit 5

                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(0)));
                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(1)));

                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(2)));
                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(3)));

                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(4)));
                resultText = StringHelper.concat2(resultText, "00000");
                resultText = StringHelper.concatObjects(new Object[]{ resultText,  NumberUtil.toText(codeText.charAt(5))});
                break;

            case '9':
            case '8':
            case '7':
            case '6':
            // For example "0123457" becomes "01234500007".
            case '5':
                ///<digits 0-5, 0000, then the last digit

                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(0)));
                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(1)));

                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(2)));
                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(3)));
                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(4)));
                resultText = StringHelper.concat2(resultText, NumberUtil.toText(codeText.charAt(5)));

                resultText = StringHelper.concat2(resultText, "0000");
                resultText = StringHelper.concatObjects(new Object[]{ resultText,  NumberUtil.toText(codeText.charAt(6))});
                break;
        }

        result = resultText;
        return result;
    }

}
