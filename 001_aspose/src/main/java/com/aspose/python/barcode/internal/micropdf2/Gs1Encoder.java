/*
 * Rewrites decoded text into GS1 element strings, each starting with HighLevelEncoder's group
 * separator. Each method takes a run of leading digits or a prefix and reshapes it into a
 * fixed-width element. It then appends the rest of the input untouched. HighLevelEncoder calls
 * these methods on the finished text, according to flags it saw in the codewords.
 */
package com.aspose.python.barcode.internal.micropdf2;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.HibcBarcode;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;

/**
 * GS1 barcode sequence encoder
 */
public class Gs1Encoder
{
    /**
     * Builds a GTIN element from the leading digits.
     *
     * @param value The variable-length input string.
     * @return New GTIN-encoded value
     */
    static String encodeGtin(String value)
    {
        // Caps the element at 13 digits; for "12345X" five digits are taken, which gives
        // "1234500000000" after padding and leaves "X" as remainder.
        int initialCount = MathHelper.min(countDigits(value, 0), 13);

        String application = StringHelper.empty;
        String remainder = value;
        // With no leading digits the element becomes thirteen zeros and the whole value is kept as
        // remainder.
        if (0 != initialCount)
        {
            application = StringHelper.substringRange(value, 0, initialCount);
            remainder = StringHelper.substringFromIndex(value, initialCount);
        }

        application = StringHelper.padRight(application, 13, '0');

        // The value HibcBarcode computes over the padded 13 digits follows them in the output.
        HibcBarcode hibcBarcode = new HibcBarcode(application);

        return StringHelper.concatAll(new String[]{CharHelper.charToString(HighLevelEncoder.groupSeparatorChar), "01", application, hibcBarcode.calculate(), remainder});
    }

    /**
     * Builds a date element from the leading digits.
     *
     * @param value The variable-length input string.
     * @return New date-encoded value
     */
    static String encodeDateCode(String value)
    {
        int initialCount = MathHelper.min(countDigits(value, 0), 6);

        String application = StringHelper.empty;
        String remainder = value;
        if (0 != initialCount)
        {
            application = StringHelper.substringRange(value, 0, initialCount);
            remainder = StringHelper.substringFromIndex(value, initialCount);
        }

        // Short dates are padded on the left, so "512" becomes "000512".
        application = StringHelper.padLeft(application, 6, '0');

        String yearCode = StringHelper.substringRange(application, 0, 2);

        int monthDecimal = DigitFormat.parse(StringHelper.substringRange(application, 2, 2));

        String supplementCode1 = "17";
        // Months above 12 are folded: 15 gives 15/13 = 1, so supplement "15", and month 15 % 13 =
        // 2; a quotient above 3 keeps "17".
        switch (monthDecimal / 13)
        {

            case 1:
                supplementCode1 = "15";
                break;
            case 2:
                supplementCode1 = "13";
                break;
            case 3:
                supplementCode1 = "11";
                break;
        }
        String monthCode = StringHelper.padRight(DigitFormat.format(monthDecimal % 13), 2, '0');

        int dayDecimal = DigitFormat.parse(StringHelper.substringRange(application, 4, 2));

        String supplementCode2 = StringHelper.empty;
        // Days are folded the same way by 32: 40 gives supplement "10" and day 8; days under 32
        // get no supplement.
        switch (dayDecimal / 32)
        {

            case 1:
                supplementCode2 = "10";
                break;
            case 2:
                supplementCode2 = "21";
                break;
        }
        String dayCode = StringHelper.padRight(DigitFormat.format(dayDecimal % 32), 2, '0');

        return StringHelper.concatAll(new String[]{CharHelper.charToString(HighLevelEncoder.groupSeparatorChar), supplementCode1, yearCode, monthCode, dayCode, supplementCode2, remainder});
    }

    /**
     * Gets the AI segment.
     *
     * @param prefix Readable string input for parsing.
     * @return Input with its prefix followed by a group separator
     */
    static String encodePrefix(String prefix)
    {
        String newPrefix = StringHelper.empty;
        String remainder = prefix;
        // One prefix character is taken, but two leading digits override it; "21ABC" becomes "21",
        // a group separator, then "ABC".
        if (1 <= prefix.length() && BarcodeValidator.isPrefixChar(prefix.charAt(0)))
        {
            newPrefix = StringHelper.substringRange(prefix, 0, 1);
            remainder = StringHelper.substringFromIndex(prefix, 1);
        }
        if (2 <= prefix.length() && BarcodeValidator.isDigit(prefix.charAt(0)) && BarcodeValidator
            .isDigit(prefix.charAt(1)))
        {
            newPrefix = StringHelper.substringRange(prefix, 0, 2);
            remainder = StringHelper.substringFromIndex(prefix, 2);
        }

        String newPrefix2 = StringHelper.empty;
        // Without a prefix the input comes back unchanged.
        if (!StringHelper.isNullOrEmpty(newPrefix))
        {newPrefix2 = StringHelper.concat2(newPrefix2, StringHelper.concatAll(new String[]{newPrefix, CharHelper.charToString(HighLevelEncoder.groupSeparatorChar)}));}
        return StringHelper.concat2(newPrefix2, remainder);
    }

    protected static int countDigits(String text, int i)
    {
        int digits = 0;
        // Counts consecutive digits from index i; gives 0 when i is past the end or on a
        // non-digit.
        while (i < text.length() && BarcodeValidator.isDigit(text.charAt(i++)))
        {digits++;}

        return digits;
    }
}
