/*
 * Decodes a Japan Post four-state frame. Each of the 67 input values (0–3) becomes one of the
 * letters F, A, D or T, and the fixed start and stop letters are checked. The twenty three-letter
 * groups between them are matched against a lookup table to get symbol values. decodeSymbols turns
 * those values into digits, hyphens and shifted letters, while decodeWithCheck requires the twenty
 * values plus the check group's value to sum to a multiple of 19. decodeWithOptions chains these
 * steps and runs the check unless validation is OFF.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

class JapanPostDecoder extends SymbologyDecoder
{
    /**
     * Two start letters, twenty three-letter data groups, one three-letter check group and two
     * stop letters: 2 + 60 + 3 + 2 = 67.
     */
    private static final int frameLength = 67;
    private static final int dataCount = 20;
    /**
     * Position in this table is the symbol value that matchMarkerAt reports, so entry order
     * matters.
     */
    private static String[] markerTable = new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "FFF" };

    @Override
    public SymbologyDecoder copy()
    {
        return new JapanPostDecoder();
    }

    @Override
    public DecodeResult decode(Integer[] digitSymbols, BaseDecodeType typeHint, DecodeOptions options)
    {
        if (digitSymbols == null)
        {
            return null;
        }
        DecodeResult result = new DecodeResult(DecodeType.JAPAN_POST, digitSymbols);
        ChecksumSplit split = decodeWithOptions(digitSymbols, options);
        if (null == split)
        {
            return null;
        }
        result.checksumText = split.checksum;
        // split.count carries the checksum status: decodeWithOptions sets it to 3 after a passed
        // check, and leaves it at ChecksumSplit's default when validation is OFF.
        result.checksumStatus = split.count;
        result.text = split.body;
        return result;
    }

    private static String decodeBody(String symbols)
    {
        if (symbols == null)
        {
            return null;
        }
        if (symbols.length() != frameLength)
        {
            return null;
        }
        // Letters at positions 0–1 must be F then D, and at 65–66 D then F; anything else is not a
        // framed symbol.
        if (symbols.charAt(0) != 'F' || symbols.charAt(1) != 'D' || symbols.charAt(65) != 'D' || symbols.charAt(66) != 'F')
        {
            return null;
        }
        int[] buffer = new int[20];
        int[] value = new int[] { 0 };
        boolean failed;
        // Data groups start right after the two start letters and advance three letters at a time,
        // so group i covers positions 2+3i to 4+3i.
        int idx = 2;
        for (int i = 0; i < 20; ++i)
        {
            failed = !matchMarkerAt(symbols, idx, value);
            int symbol = value[0];
            if (failed)
            {
                return null;
            }
            // Values above 14 have no meaning in decodeSymbols, so they reject the read here.
            if (symbol > 14)
            {
                return null;
            }
            buffer[i] = symbol;
            idx += 3;
        }
        // The check group at positions 62–64 must also match a table entry, though its value is
        // not used for the text.
        failed = !matchMarkerAt(symbols, idx, value);
        if (failed)
        {
            return null;
        }
        return decodeSymbols(buffer);
    }

    private static String decodeSymbols(int[] symbols)
    {
        MutableText text = new MutableText();
        // The first seven values must be plain digits; a hyphen, shift or padding value there
        // rejects the read.
        for (int i = 0; i < 7; ++i)
        {
            if (symbols[i] < 0 || symbols[i] > 9)
            {
                return null;
            }
            text.append((char)('0' + symbols[i]));
        }
        for (int i = 7; i < symbols.length; ++i)
        {
            int value = symbols[i];
            if (value >= 0 && value <= 9)
            {
                text.append((char)('0' + value));
            }
            else if (value == 10)
            {
                text.append('-');
            }
            else if (value == 14)
            {
                // Value 14 is padding: every remaining value must also be 14, and then decoding
                // stops.
                for (int j = i + 1; j < symbols.length; ++j)
                {
                    if (symbols[j] != 14)
                    {
                        return null;
                    }
                }
                break;
            }
            else if (value >= 11 && value <= 13)
            {
                // Values 11–13 are shifts that combine with the next digit into a letter: 11 gives
                // A–J, 12 gives K–T and 13 gives U–Z. Example: 12 then 3 gives code 13, the letter
                // N. A shift in the last slot is dropped and decoding ends.
                if (i + 1 >= symbols.length)
                {
                    break;
                }
                // The pre-increment consumes the digit, so the loop does not read it again as a
                // value of its own.
                int digit = symbols[++i];
                if (digit < 0 || digit > 9)
                {
                    return null;
                }
                int code;
                if (value == 11)
                {
                    code = digit;
                }
                else if (value == 12)
                {
                    code = 10 + digit;
                }
                else
                {
                    code = 10 + 10 + digit;
                }
                // After shift 13 only digits 0–5 fit: 13 then 6 gives code 26, and the read is
                // rejected.
                if (code < 0 || code >= 26)
                {
                    return null;
                }
                text.append((char)('A' + code));
            }
            else
            {
                return null;
            }
        }
        return text.toString();
    }

    private static boolean matchMarkerAt(String text, int idx, int[] value)
    {
        // value[0] is reset to -1 so a failed match never leaves a previous group's value behind.
        value[0] = -1;
        if (text == null)
        {
            return false;
        }
        if (idx < 0 || idx + 3 > text.length())
        {
            return false;
        }
        // Entries are tried in order, and the first whose three letters equal the text at
        // idx..idx+2 wins, with its index written to value[0].
        for (int i = 0; i < markerTable.length; ++i)
        {
            String marker = markerTable[i];
            if (text.charAt(idx) == marker.charAt(0) && text.charAt(idx + 1) == marker.charAt(1) && text.charAt(idx + 2) == marker.charAt(2))
            {
                value[0] = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Repeats decodeBody's frame and group checks, but sums the twenty data values instead of
     * storing them.
     */
    @Override
    protected ChecksumSplit decodeWithCheck(String symbols, SingleDecodeType decodeType, int pos)
    {
        if (symbols == null)
        {
            return null;
        }
        if (symbols.length() != frameLength)
        {
            return null;
        }
        if (symbols.charAt(0) != 'F' || symbols.charAt(1) != 'D' || symbols.charAt(65) != 'D' || symbols.charAt(66) != 'F')
        {
            return null;
        }
        int[] value = new int[] { 0 };
        int index = 2;
        int sum = 0;
        boolean failed;
        for (int i = 0; i < 20; ++i)
        {
            failed = !matchMarkerAt(symbols, index, value);
            int symbol = value[0];
            if (failed)
            {
                return null;
            }
            if (symbol > 14)
            {
                return null;
            }
            sum += symbol;
            index += 3;
        }
        failed = !matchMarkerAt(symbols, index, value);
        // index is reused to hold the check group's value; the sum of the twenty data values plus
        // it must be a multiple of 19. Example: data values summing to 50 need a check value of 7,
        // since 57 = 3×19.
        index = value[0];
        if (failed)
        {
            return null;
        }
        if ((sum + index) % 19 != 0)
        {
            return null;
        }
        ChecksumSplit split = new ChecksumSplit();
        // Only the checksum is filled here; decodeWithOptions takes the body text from decodeBody
        // instead.
        split.checksum = DigitFormat.digitChar(index);
        return split;
    }

    protected final ChecksumSplit decodeWithOptions(Integer[] digitSymbols, DecodeOptions options)
    {
        if (digitSymbols == null || options == null)
        {
            return null;
        }
        // Length is checked on the raw values before conversion, so wrong-length input is never
        // mapped to letters.
        if (digitSymbols.length != frameLength)
        {
            return null;
        }
        String symbols = toSymbolString(digitSymbols);
        if (StringHelper.isNullOrEmpty(symbols))
        {
            return null;
        }
        String text = decodeBody(symbols);
        if (text == null)
        {
            return null;
        }
        ChecksumSplit split = new ChecksumSplit();
        // Any mode other than OFF runs the check, unlike the Interleaved 2 of 5 decoders, which
        // check only on ON.
        if (options.checksumMode != ChecksumValidation.OFF)
        {
            ChecksumSplit checkSplit = decodeWithCheck(symbols, DecodeType.JAPAN_POST, 1);
            if (null == checkSplit)
            {
                return null;
            }
            split.checksum = checkSplit.checksum;
            split.count = 3;
        }
        split.body = text;
        return split;
    }

    public static String toSymbolString(Integer[] digitSymbols)
    {
        if (digitSymbols == null)
        {
            return null;
        }
        MutableText text = new MutableText(digitSymbols.length);
        for (int i = 0; i < digitSymbols.length; i++)
        {
            // Values 0, 1, 2 and 3 map to F, A, D and T; any other value rejects the whole input
            // with null.
            if (digitSymbols[i] == 0)
            {
                text.append('F');
            }
            else if (digitSymbols[i] == 1)
            {
                text.append('A');
            }
            else if (digitSymbols[i] == 2)
            {
                text.append('D');
            }
            else if (digitSymbols[i] == 3)
            {
                text.append('T');
            }
            else
            {
                return null;
            }
        }
        return text.toString();
    }
}
