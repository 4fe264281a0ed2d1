/*
 * Decodes six UPC-E digit patterns into text. reduceDigits keeps each value modulo 100.
 * encodeParity takes each symbol's parity letter (A for a value below 10, otherwise B) and its
 * last decimal digit, then looks up the six-letter parity string in a 20-entry table to frame the
 * six digits with a leading and a trailing digit. expandUpcE widens that 8-character string into
 * 12 UPC-A characters for the check-digit test. decode returns the 8-character string, minus its
 * last character when a checksum was split off, while isValid always demands a passing check.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

class UpcEDecoder extends SymbologyDecoder
{
    /**
     * The index of a pattern selects the framing digits in encodeParity: an even index gives the
     * leading digit 0, an odd index gives 1, and the trailing digit is index / 2. Each odd entry
     * is the A/B inverse of the entry just before it.
     */
    private static final StringIndexMap parityPatterns = new StringIndexMap(
        new String("BBBAAA"),
        new String("AAABBB"),
        new String("BBABAA"),
        new String("AABABB"),
        new String("BBAABA"),
        new String("AABBAB"),
        new String("BBAAAB"),
        new String("AABBBA"),
        new String("BABBAA"),
        new String("ABAABB"),
        new String("BAABBA"),
        new String("ABBAAB"),
        new String("BAAABB"),
        new String("ABBBAA"),
        new String("BABABA"),
        new String("ABABAB"),
        new String("BABAAB"),
        new String("ABABBA"),
        new String("BAABAB"),
        new String("ABBABA"));
    @Override
    public SymbologyDecoder copy()
    {
        return new UpcEDecoder();
    }
    @Override
    public SymbologyDecoder.DecodeResult decode(Integer[] patterns, BaseDecodeType decodeTypes, DecodeOptions options)
    {
        // Exactly six digit values are required; any other count is rejected before parity is
        // read.
        Integer[] byteValues = reduceDigits(patterns);
        if (byteValues.length != 6)
            return null;

        SymbologyDecoder.DecodeResult result = new SymbologyDecoder.DecodeResult(DecodeType.UPCE, byteValues);

        String parity = encodeParity(byteValues);

        if (StringHelper.isNullOrEmpty(parity))
            return null;

        // The expanded 12-character string is used only for the checksum test; the returned text
        // is built from the 8-character parity string.
        String upcaText = expandUpcE(parity);
        if (ChecksumValidation.OFF != options.checksumMode)
        {
            SymbologyDecoder.ChecksumSplit upceProps = decodeWithCheck(upcaText, DecodeType.UPCE, 1);
            if (null == upceProps)
                return null;
            result.checksumText = upceProps.checksum;
            upcaText = upceProps.body;
            result.checksumStatus = 3;
        }


        // When no checksum text was set, the whole 8-character string is returned; otherwise its
        // last character is dropped, leaving 7. Here the third argument of substringRange acts as
        // a length measured from index 0.
        if (StringHelper.isNullOrEmpty(result.checksumText))
            result.text = StringHelper.substringRange(parity, 0, parity.length());
        else
            result.text = StringHelper.substringRange(parity, 0, parity.length() - 1);
        return result;
    }
    @Override
    public boolean isValid(Integer[] patterns)
    {
        Integer[] byteValues = reduceDigits(patterns);
        if (byteValues.length != 6)
            return false;

        String upcEText = encodeParity(byteValues);
        if (StringHelper.isNullOrEmpty(upcEText))
            return false;

        String upcaText = expandUpcE(upcEText);
        return null != decodeWithCheck(upcaText, DecodeType.UPCE, 1);
    }
    /**
     * Expects 8 characters: a leading digit, six digits and a final check character, and returns
     * "" for any other length. The last of the six digits chooses where zeros are inserted.
     * Example: "01234505" has last digit 0, which gives 0 + 12 + 0 + 0000 + 345 + 5 =
     * "012000003455". Every branch yields 12 characters, and an unexpected last digit yields "".
     */
    protected String expandUpcE(String value)
    {
        if (8 != value.length())
            return "";
        MutableText upcaText = new MutableText();
        char checkDigit = value.charAt(7);
        // The third argument is a length, so this takes the six characters at indexes 1 to 6.
        String process = StringHelper.substringRange(value, 1, 6);

        upcaText.append(value.charAt(0));

        switch (process.charAt(5))
        {
            case '0':
            case '1':
            case '2':
                upcaText.append(process.charAt(0));
                upcaText.append(process.charAt(1));
                upcaText.append(process.charAt(5));
                upcaText.append(new String("0000"));
                upcaText.append(process.charAt(2));
                upcaText.append(process.charAt(3));
                upcaText.append(process.charAt(4));
                break;
            case '3':
                upcaText.append(process.charAt(0));
                upcaText.append(process.charAt(1));
                upcaText.append(process.charAt(2));
                upcaText.append(new String("00000"));
                upcaText.append(process.charAt(3));
                upcaText.append(process.charAt(4));
                break;
            case '4':
                upcaText.append(process.charAt(0));
                upcaText.append(process.charAt(1));
                upcaText.append(process.charAt(2));
                upcaText.append(process.charAt(3));
                upcaText.append(new String("00000"));
                upcaText.append(process.charAt(4));
                break;
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                upcaText.append(StringHelper.substringRange(process, 0, 5));
                upcaText.append(new String("0000"));
                upcaText.append(process.charAt(5));
                break;
            default:
                return "";
        }
        upcaText.append(checkDigit);
        return upcaText.toString();
    }
    /**
     * Example: values 1, 12, 3, 14, 15, 6 give parity "ABABBA", which is index 17, so the result
     * is "1" + "123456" + "8" = "11234568". A parity string missing from the table returns null.
     */
    protected String encodeParity(Integer[] patterns)
    {
        MutableText text = new MutableText();
        MutableText parities = new MutableText();

        for (int i = 0; i < patterns.length; ++i)
        {
            int digit = (int)patterns[i];
            if (digit < 10)
                parities.append('A');
            else
                parities.append('B');
            // Only the last decimal digit is written; the tens digit was consumed as the parity
            // letter.
            text.append(DigitFormat.format((digit % 10), new String("D1")));
        }
        String parity = parities.toString();
        String suffix = text.toString();
        String result = "";
        switch (parityPatterns.indexOf(parity))
        {
            case 0:  result = StringHelper.concatAll(new String("0"), suffix, new String("0")); break;
            case 1:  result = StringHelper.concatAll(new String("1"), suffix, new String("0")); break;
            case 2:  result = StringHelper.concatAll(new String("0"), suffix, new String("1")); break;
            case 3:  result = StringHelper.concatAll(new String("1"), suffix, new String("1")); break;
            case 4:  result = StringHelper.concatAll(new String("0"), suffix, new String("2")); break;
            case 5:  result = StringHelper.concatAll(new String("1"), suffix, new String("2")); break;
            case 6:  result = StringHelper.concatAll(new String("0"), suffix, new String("3")); break;
            case 7:  result = StringHelper.concatAll(new String("1"), suffix, new String("3")); break;
            case 8:  result = StringHelper.concatAll(new String("0"), suffix, new String("4")); break;
            case 9:  result = StringHelper.concatAll(new String("1"), suffix, new String("4")); break;
            case 10: result = StringHelper.concatAll(new String("0"), suffix, new String("5")); break;
            case 11: result = StringHelper.concatAll(new String("1"), suffix, new String("5")); break;
            case 12: result = StringHelper.concatAll(new String("0"), suffix, new String("6")); break;
            case 13: result = StringHelper.concatAll(new String("1"), suffix, new String("6")); break;
            case 14: result = StringHelper.concatAll(new String("0"), suffix, new String("7")); break;
            case 15: result = StringHelper.concatAll(new String("1"), suffix, new String("7")); break;
            case 16: result = StringHelper.concatAll(new String("0"), suffix, new String("8")); break;
            case 17: result = StringHelper.concatAll(new String("1"), suffix, new String("8")); break;
            case 18: result = StringHelper.concatAll(new String("0"), suffix, new String("9")); break;
            case 19: result = StringHelper.concatAll(new String("1"), suffix, new String("9")); break;
            default: return null;
        }
        return result;
    }
    /**
     * Keeps the last two decimal digits of each value, for example 112 becomes 12. A null element
     * would fail on unboxing.
     */
    protected Integer[] reduceDigits(Integer[] patterns)
    {
        Integer[] byteValues = new Integer[patterns.length];

        for (int i = 0; i < patterns.length; ++i)
        {
            byteValues[i] = ((int)patterns[i] % 100);
        }

        return byteValues;
    }
}
