/*
 * Decodes Code 93 symbols from a sequence of per-character values. The first and last entries are
 * dropped as start and stop marks, the last two remaining characters are split off as the
 * checksum, and both parts have their shift markers expanded into bracketed forms. Unless checksum
 * checking is switched off, body plus checksum is validated through the inherited decodeWithCheck.
 * After that, the bracketed sequences in the body are resolved into single characters through the
 * shared static encoding table. isValid runs the same split and check on its own, and copy returns
 * a fresh reader, since the class adds no instance fields.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

class Code93Reader2 extends SymbologyDecoder
{
    /**
     * Maps each four-character bracketed sequence, such as "($)A", to the single character it
     * stands for. The sequence is the key, so several sequences may share one character; the last
     * four entries all map to character 127.
     */
    protected static class EncodingTable
    {
        public HashDictionary<String, Character> table = null;
        
        protected void addEntry(HashDictionary<String, Character> table, char c, String code)
        {
            HashDictionary<String, Character> output = table;
            output.add(code, c);
        }
        
        public EncodingTable()
        {
            this.table = new HashDictionary<String, Character>();
            addEntry (table, (char)0, "(%)U");
            addEntry (table, (char)1, "($)A");
            addEntry (table, (char)2, "($)B");
            addEntry (table, (char)3, "($)C");
            addEntry (table, (char)4, "($)D");
            addEntry (table, (char)5, "($)E");
            addEntry (table, (char)6, "($)F");
            addEntry (table, (char)7, "($)G");
            addEntry (table, (char)8, "($)H");
            addEntry (table, (char)9, "($)I");
            addEntry (table, (char)10, "($)J");
            addEntry (table, (char)11, "($)K");
            addEntry (table, (char)12, "($)L");
            addEntry (table, (char)13, "($)M");
            addEntry (table, (char)14, "($)N");
            addEntry (table, (char)15, "($)O");
            addEntry (table, (char)16, "($)P");
            addEntry (table, (char)17, "($)Q");
            addEntry (table, (char)18, "($)R");
            addEntry (table, (char)19, "($)S");
            addEntry (table, (char)20, "($)T");
            addEntry (table, (char)21, "($)U");
            addEntry (table, (char)22, "($)V");
            addEntry (table, (char)23, "($)W");
            addEntry (table, (char)24, "($)X");
            addEntry (table, (char)25, "($)Y");
            addEntry (table, (char)26, "($)Z");
            addEntry (table, (char)27, "(%)A");
            addEntry (table, (char)28, "(%)B");
            addEntry (table, (char)29, "(%)C");
            addEntry (table, (char)30, "(%)D");
            addEntry (table, (char)31, "(%)E");
            addEntry (table, (char)33, "(/)A");
            addEntry (table, (char)34, "(/)B");
            addEntry (table, (char)35, "(/)C");
            addEntry (table, (char)36, "(/)D");
            addEntry (table, (char)37, "(/)E");
            addEntry (table, (char)38, "(/)F");
            addEntry (table, (char)39, "(/)G");
            addEntry (table, (char)40, "(/)H");
            addEntry (table, (char)41, "(/)I");
            addEntry (table, (char)42, "(/)J");
            addEntry (table, (char)43, "(/)K");
            addEntry (table, (char)44, "(/)L");
            addEntry (table, (char)47, "(/)O");
            addEntry (table, (char)58, "(/)Z");
            addEntry (table, (char)59, "(%)F");
            addEntry (table, (char)60, "(%)G");
            addEntry (table, (char)61, "(%)H");
            addEntry (table, (char)62, "(%)I");
            addEntry (table, (char)63, "(%)J");
            addEntry (table, (char)64, "(%)V");
            addEntry (table, (char)91, "(%)K");
            addEntry (table, (char)92, "(%)L");
            addEntry (table, (char)93, "(%)M");
            addEntry (table, (char)94, "(%)N");
            addEntry (table, (char)95, "(%)O");
            addEntry (table, (char)96, "(%)W");
            addEntry (table, (char)97, "(+)A");
            addEntry (table, (char)98, "(+)B");
            addEntry (table, (char)99, "(+)C");
            addEntry (table, (char)100, "(+)D");
            addEntry (table, (char)101, "(+)E");
            addEntry (table, (char)102, "(+)F");
            addEntry (table, (char)103, "(+)G");
            addEntry (table, (char)104, "(+)H");
            addEntry (table, (char)105, "(+)I");
            addEntry (table, (char)106, "(+)J");
            addEntry (table, (char)107, "(+)K");
            addEntry (table, (char)108, "(+)L");
            addEntry (table, (char)109, "(+)M");
            addEntry (table, (char)110, "(+)N");
            addEntry (table, (char)111, "(+)O");
            addEntry (table, (char)112, "(+)P");
            addEntry (table, (char)113, "(+)Q");
            addEntry (table, (char)114, "(+)R");
            addEntry (table, (char)115, "(+)S");
            addEntry (table, (char)116, "(+)T");
            addEntry (table, (char)117, "(+)U");
            addEntry (table, (char)118, "(+)V");
            addEntry (table, (char)119, "(+)W");
            addEntry (table, (char)120, "(+)X");
            addEntry (table, (char)121, "(+)Y");
            addEntry (table, (char)122, "(+)Z");
            addEntry (table, (char)123, "(%)P");
            addEntry (table, (char)124, "(%)Q");
            addEntry (table, (char)125, "(%)R");
            addEntry (table, (char)126, "(%)S");
            addEntry (table, (char)127, "(%)T");
            addEntry (table, (char)127, "(%)X");
            addEntry (table, (char)127, "(%)Y");
            addEntry (table, (char)127, "(%)Z");
        }
    }

    /**
     * One table is built when the class loads and is shared by every reader through
     * decodeExtended.
     */
    protected static EncodingTable table = new EncodingTable();

    public Code93Reader2()
    {
        super();
    }

    @Override
    public SymbologyDecoder copy()
    {
        return new Code93Reader2();
    }

    @Override
    public DecodeResult decode(Integer[] pixels, BaseDecodeType decodeType, DecodeOptions decodeOptions)
    {
        DecodeResult result = new DecodeResult(DecodeType.CODE_93, pixels);
        // Remove the start and stop marks
        String input = IntArrays.rangeToText(pixels, 1, pixels.length - 2);
        // An empty range means nothing lay between the start and stop marks. A single character is
        // rejected too, because the last two characters are always taken as the checksum.
        if (StringHelper.isNullOrEmpty(input))
        {
            return null;
        }
        if (input.length() < 2)
        {
            return null;
        }
        ChecksumSplit split = decodeBase (input, decodeType, decodeOptions);
        if (null == split)
        {
            return null;
        }
        // checksumStatus takes the count set by decodeWithChecks, which is 3 when the checksum was
        // verified and is not set when checking is off.
        result.checksumText = split.checksum;
        result.text = split.body;
        result.checksumStatus = split.count;
        return result;
    }

    protected ChecksumSplit decodeBase(String input, BaseDecodeType decodeType, DecodeOptions decodeOptions)
    {
        ChecksumSplit decoded = decodeWithChecks (input, DecodeType.CODE_93 , decodeOptions);
        if (null == decoded)
        {
            return null;
        }
        // Resolution happens after the checksum step, which works on the expanded but unresolved
        // text. A body that resolves to an empty string makes the whole decode fail.
        String body = decodeExtended(decoded.body);
        if (StringHelper.isNullOrEmpty(body))
        {
            return null;
        }
        decoded.body = body;
        return decoded;
    }

    protected ChecksumSplit decodeWithChecks(String chunk, SingleDecodeType decodeType, DecodeOptions decodeOptions)
    {
        ChecksumSplit result = new ChecksumSplit();
        // The chunk is split by count: for "ABCXY" the body is the first three characters, "ABC",
        // and the checksum the last two, "XY". Each part is expanded separately, so a shift marker
        // among the checksum characters turns into three characters, and the checksum.length()
        // passed below grows to match.
        String body = expandExtendedChars(StringHelper.substringRange(chunk, 0, chunk.length() - 2));
        String checksum = expandExtendedChars(StringHelper.substringRange(chunk, chunk.length() - 2, 2));
        // With checking off, the body is returned unverified and the checksum and count fields of
        // the result are left unset.
        if (ChecksumValidation.OFF != decodeOptions.checksumMode)
        {
            ChecksumSplit decoded = decodeWithCheck(StringHelper.concatAll((body), (checksum)), decodeType, checksum.length());
            if (null == decoded)
            {
                return null;
            }
            result.checksum = checksum;
            result.body = body;
            result.count = 3;
        }
        else
        {
            result.body = body;
        }
        return result;
    }

    // Replaces the shift characters with their bracketed forms
    protected String expandExtendedChars(String input)
    {
        MutableText output;
        output = new MutableText();
        for (int i = 0; i < input.length(); i++)
        {
            switch (input.charAt(i))
            {
                case '\u0100': //// $
                    output.append("($)");
                    break;

                case '\u0101': //// %
                    output.append("(%)");
                    break;

                case '\u0102': //// /
                    output.append("(/)");
                    break;

                case '\u0103': //// +
                    output.append("(+)");
                    break;

                default: 
                    output.append(input.charAt(i));
                    break;

            }
        }
        return output.toString();
    }

    @Override
    public boolean isValid(Integer[] pixels)
    {
        // Fewer than five entries cannot hold a start mark, at least one data character, two
        // checksum characters and a stop mark.
        if (pixels.length < 5)
        {
            return false;
        }
        // Remove the start and stop marks
        String input = IntArrays.rangeToText(pixels, 1, pixels.length - 2);
        if (StringHelper.isNullOrEmpty(input))
        {
            return false;
        }
        // Unlike decodeWithChecks, this path always verifies the checksum, whatever checksum mode
        // the decode options carry.
        String body = expandExtendedChars(StringHelper.substringRange(input, 0, input.length() - 2));
        String checksum = expandExtendedChars(StringHelper.substringRange(input, input.length() - 2, 2));
        ChecksumSplit decoded = decodeWithCheck(StringHelper.concatAll((body), (checksum)), DecodeType.CODE_93 , checksum.length());
        return null != decoded;
    }

    // Resolves four-character shift sequences through the encoding table
    protected String decodeExtended(String input)
    {
        MutableText output;
        output = new MutableText();
        // Ordinary characters are copied one at a time, and each '(' starts a four-character
        // sequence. A '(' with fewer than three characters after it stops the scan and drops the
        // tail. For "X($)A" the result is 'X' followed by character 1.
        int i = 0;
        while (i < input.length())
        {
            if (input.charAt(i) != '(')
            {
                output.append(input.charAt(i));
                ++i;
            }
            else
            {
                if (input.length() <= i + 3)
                {
                    break;
                }
                String blob = StringHelper.substringRange(input, i, 4);
                // The one-element array receives the value found by tryGetValue. Its '\0' start
                // value is only left in place when the lookup fails, and it is then not appended.
                Character[] key = new Character[1];
                key[0] = '\0';
                boolean found = table.table.tryGetValue(blob, key);
                char decodedChar = key[0];
                if (found)
                {
                    output.append(decodedChar);
                }
                // A sequence missing from the table produces no output, yet the index still
                // advances by four. Any literal '(' in the text is therefore consumed together
                // with the next three characters.
                i += 4;
            }
        }
        return output.toString();
    }
}
