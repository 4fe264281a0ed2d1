/*
 * Decodes a bar-code sequence as PLANET digits. toHighLowString maps each bar code to H or L, and
 * decodeFiveBarGroups reads five-symbol groups after the first bar through digitCodes. decodeBars
 * then verifies and strips the last digit as a mod-10 check digit, or just drops it, depending on
 * options.checksumMode. decode wraps the result and returns null when any step fails.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class PlanetDecoder extends SymbologyDecoder
{
    @Override
    public SymbologyDecoder copy()
    {
        // PlanetDecoder declares no instance fields, so a copy is a new instance.
        return new PlanetDecoder();
    }

    @Override
    public SymbologyDecoder.DecodeResult decode(Integer[] barWidths, BaseDecodeType expectedType, DecodeOptions options)
    {
        DecodeResult result = new DecodeResult(DecodeType.PLANET, barWidths);
        // A null split means the bars did not decode or the check digit failed; no partial result
        // is returned.
        ChecksumSplit split = decodeBars(barWidths, options);
        if (null == split)
        {
            return null;
        }

        result.checksumText = split.checksum;
        result.checksumStatus = split.count;
        result.text = split.body;
        return result;
    }

    /**
     *  Decodes the H/L string five bars at a time, skipping the first bar.
     *  Returns null for an unknown group, a blank result or fewer than five digits.
     */
    public static String decodeFiveBarGroups(String highLow)
    {
        MutableText digits = new MutableText();
        int i = 1;
        // Index 0 is skipped, and reading stops once fewer than five symbols remain, so trailing
        // symbols are ignored; 26 symbols give five digits, while 12 give two, which is rejected
        // below.
        while (i <= highLow.length() - 5)
        {
            String group = StringHelper.substringRange(highLow, i, 5);
            // Every digitCodes key has exactly two L among five symbols, so any other group stops
            // decoding with null.
            if (!PlanetDecoder.digitCodes.containsKey(group))
            {
                return null;
            }

            digits.append(PlanetDecoder.digitCodes.get(group));
            i += 5;
        }

        String result = digits.toString();
        if ("".equals(StringHelper.trim(result)))
        {
            return null;
        }

        if (result.length() < 5)
        {
            return null;
        }

        return result;
    }

    public static int computeChecksum(String digits)
    {
        int sum = 0;
        int i = 0;
        while (i < digits.length())
        {
            sum += digits.charAt(i) - '0';
            ++i;
        }

        // The outer % 10 turns a sum ending in 0 into check digit 0 rather than 10; digits
        // 1,2,3,4,5 sum to 15, giving 5.
        return (10 - sum % 10) % 10;
    }

    @Override
    protected SymbologyDecoder.ChecksumSplit decodeWithCheck(String text, SingleDecodeType type, int maxMissing)
    {
        if (text.length() < 5)
        {
            return null;
        }

        // After the length check, body is all but the last character and checkChar is that
        // character; "123455" splits into "12345" and "5", which matches computeChecksum.
        String body = (text.length() > 1) ? StringHelper.substringRange(text, 0,  text.length() - 1) : text;
        String checkChar = (text.length() > 1) ? CharHelper.charToString(text.charAt(text.length() - 1)) : null;
        int expected = PlanetDecoder.computeChecksum(body);
        if (checkChar != null && checkChar.length() == 1 && (checkChar.charAt(0) - '0') == expected)
        {
            ChecksumSplit split = new ChecksumSplit();
            split.body = body;
            split.checksum = checkChar;
            return split;
        }

        return null;
    }

    protected final SymbologyDecoder.ChecksumSplit decodeBars(Integer[] barWidths, DecodeOptions options)
    {
        ChecksumSplit split = new ChecksumSplit();
        String highLow = PlanetDecoder.toHighLowString(barWidths);
        if (StringHelper.isNullOrEmpty(highLow))
        {
            return null;
        }

        String decoded = PlanetDecoder.decodeFiveBarGroups(highLow);
        if (StringHelper.isNullOrEmpty(decoded))
        {
            return null;
        }

        String body;
        // With checks on, a wrong check digit rejects the whole decode; count 3 is copied into
        // checksumStatus by decode.
        if (options.checksumMode != ChecksumValidation.OFF)
        {
            ChecksumSplit checked = decodeWithCheck(decoded, DecodeType.PLANET, 1);
            if (null == checked)
            {
                return null;
            }

            body = checked.body;
            split.checksum = checked.checksum;
            split.count = 3;
        }
        else
        {
            // With checks off, the last digit is dropped unverified and no checksum text is set.
            body = StringHelper.removeRange(decoded, decoded.length() - 1, 1);
        }

        split.body = body;
        return split;
    }

    public static String toHighLowString(Integer[] barWidths)
    {
        MutableText builder = new MutableText();
        int i = 0;
        while (i < barWidths.length)
        {
            // Only codes 0 and 3 are accepted, the same values as FourStateAnalyzer's BarType.FULL
            // and BarType.TRACKER; any other code makes the whole string null.
            if (barWidths[i] == 0)
            {
                builder.append('H');
            }
            else if (barWidths[i] == 3)
            {
                builder.append('L');
            }
            else
            {
                return null;
            }

            ++i;
        }

        return builder.toString();
    }

    /**
     * Maps each five-symbol group to its digit; the map is built once, when the class loads.
     */
    public static com.aspose.python.barcode.internal.collections2.HashDictionary<String, Character> digitCodes = PlanetDecoder.buildDigitCodes();

    private static com.aspose.python.barcode.internal.collections2.HashDictionary<String, Character> buildDigitCodes()
    {
        com.aspose.python.barcode.internal.collections2.HashDictionary<String, Character> digits = new com.aspose.python.barcode.internal.collections2.HashDictionary<String, Character>();
        digits.add("LLHHH", '0');
        digits.add("HHHLL", '1');
        digits.add("HHLHL", '2');
        digits.add("HHLLH", '3');
        digits.add("HLHHL", '4');
        digits.add("HLHLH", '5');
        digits.add("HLLHH", '6');
        digits.add("LHHHL", '7');
        digits.add("LHHLH", '8');
        digits.add("LHLHH", '9');
        return digits;
    }
}
