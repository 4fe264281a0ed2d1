/*
 * Turns a list of codewords into text and flags in a ParseResult. encode makes one pass over the
 * list. A codeword of latchText or above selects a byte, text or numeric encoder, records a flag,
 * or hands macro data to MicroPdfDecoder. The selected encoder then consumes the data codewords
 * that follow, appending to one StringBuilder shared through one-element arrays. ECI codewords
 * leave escapeChar plus a value character in that text, and unwrapText later splits on these so
 * EciDecoder decodes each piece. Flags gathered during the pass finally route the text through
 * Gs1Encoder.
 */
package com.aspose.python.barcode.internal.micropdf2;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.decoding5.EciDecoder;

public class HighLevelEncoder
{
    /**
     * Marks an ECI switch in the text being built: the next character holds the ECI value, and
     * unwrapText splits the text on this marker.
     */
    static final char escapeChar = '\u0101';

    /**
     * Group separator character value
     */
    public static final char groupSeparatorChar = '\u001d';

    private static final int groupSize = 3;

    /**
     * ECI codewords; readEciValue turns each one, with the codewords after it, into a single
     * value.
     */
    static final int eciUser = 925;

    static final int eciGeneral = 926;

    static final int eciCharset = 927;

    /**
     * Codewords below latchText count as data, both here and in ByteCompactionEncoder; from
     * latchText up they act as controls.
     */
    static final int latchText = 900;

    static final int latchNumeric = 902;

    static final int latchByte = 901;

    static final int latchByteSingle = 924;

    static final int shiftByte = 913;

    static final int latchAlpha = 922;

    private static final int macroEnd = 928;

    static final int macroStart = 923;

    private static final int shiftAlpha = 916;

    private static final int shiftPunct = 917;

    private static final int shiftMixed = 920;

    private static final int shiftLower = 918;

    private static final int latchMixed = 921;

    private static final int latchPunct = 903;

    private static final int latchAlphaAlt = 904;

    private static final int latchLowerAlt = 905;

    private static final int latchMixedAlt = 906;

    private static final int latchPunctAlt = 907;

    private static final int shiftPunctAlt = 912;

    private static final int latchByteAlt = 914;

    private static final int latchEciAlt = 915;

    private static final int markAlpha = 908;

    private static final int markLower = 909;

    private static final int markMixed = 910;

    private static final int markPunct = 911;

    private CodewordList input = null;

    private int position = 0;

    /**
     * Returned by encode, which fills in its flags, segment and text.
     */
    private ParseResult result = new ParseResult();

    /**
     * Flags recorded during the scan and applied only after it, when the finished text is
     * rewritten.
     */
    private boolean prefixFlag = false;

    private boolean macroFlag = false;

    private boolean upperFlag = false;

    private boolean lowerFlag = false;

    private boolean mixedFlag = false;

    public ParseResult encode(CodewordList input)
    {
        // Null input gives null; an empty list gives result without its text being set.
        if (null == input)
            return null;

        this.input = input;
        this.position = 0;

        if (this.input.size() <= 0)
            return result;

        StringBuilder sb = new StringBuilder();

        // A leading data codeword is written as escapeChar plus its value + 900, which unwrapText
        // reads as the ECI of the text that follows; a first codeword 5 gives 905.
        if (this.position < this.input.size() && this.input.get(this.position).intValue() < latchText)
        {
            sb.append(escapeChar);
            sb.append(((char)(this.input.get(this.position).intValue() + latchText)));

            this.position++;
        }

        // Holds what the last run returned; ByteCompactionEncoder always returns null.
        Encoder previous = null;
        // Runs the data that follows an ECI codeword seen before any latch, because the ECI cases
        // keep the current encoder.
        Encoder compact = new ByteCompactionEncoder(CompactionMode.Latch, null, false);

        while (this.position < this.input.size())
        {
            // Leaving this block early skips running the current encoder
            step:
            {
                // Each control codeword picks the encoder for the data after it; cases ending in
                // break step only record flags or segment data and run no encoder.
                switch (this.input.get(this.position))
                {
                    case latchText:
                        compact = new TextCompaction(CompactionMode.Latch, previous);
                        break;
                    case latchByte:
                        compact =
                            new ByteCompactionEncoder(CompactionMode.Latch, previous, false);
                        break;
                    case latchNumeric:
                        compact = new NumericCompaction(CompactionMode.Latch, previous);
                        break;
                    // Always writes a group separator; at index 0 the data is read in Mixed text
                    // sub-mode, elsewhere in Alpha.
                    case latchPunct:
                        result.gs1 = true;

                        sb.append(CharHelper.charToString(groupSeparatorChar));

                        if (0 == this.position)
                        {
                            compact = new TextCompaction(CompactionMode.Latch, previous, TextSubMode.Mixed);
                        }
                        else
                        {
                            compact = new TextCompaction(CompactionMode.Latch, previous, TextSubMode.Alpha);
                        }
                        break;
                    // Always writes a separator; at index 0 the data is numeric, elsewhere it is
                    // Mixed text.
                    case latchAlphaAlt:
                        result.gs1 = true;
                        sb.append(CharHelper.charToString(groupSeparatorChar));
                        if (0 == this.position)
                        {
                            compact = new NumericCompaction(CompactionMode.Latch, previous);
                        }
                        else
                        {
                            compact = new TextCompaction(CompactionMode.Latch, previous, TextSubMode.Mixed);
                        }
                        break;
                    // At index 0 no separator is written here; upperFlag later sends the text
                    // through Gs1Encoder.encodeGtin, which adds its own separator.
                    case latchLowerAlt:
                        result.gs1 = true;
                        if (0 == this.position)
                        {
                            this.upperFlag = true;
                        }
                        else
                        {
                            sb.append(CharHelper.charToString(groupSeparatorChar));
                        }
                        compact = new NumericCompaction(CompactionMode.Latch, previous);
                        break;
                    // Writes a separator only when this is the first codeword.
                    case latchMixedAlt:
                        result.trimmed = true;
                        result.gs1 = true;
                        if (0 == this.position)
                        {
                            sb.append(CharHelper.charToString(groupSeparatorChar));
                        }
                        compact = new TextCompaction(CompactionMode.Latch, previous, TextSubMode.Mixed);
                        break;
                    case latchPunctAlt:
                        result.trimmed = true;
                        result.gs1 = true;
                        if (0 == this.position)
                        {
                            sb.append(CharHelper.charToString(groupSeparatorChar));
                        }
                        compact = new NumericCompaction(CompactionMode.Latch, previous);
                        break;
                    // At index 0, mixedFlag later sends the text through Gs1Encoder.encodePrefix.
                    case markAlpha:
                        result.bordered = true;
                        if (0 == this.position)
                        {
                            this.mixedFlag = true;
                        }
                        compact = new TextCompaction(CompactionMode.Latch, previous, TextSubMode.Mixed);
                        break;
                    case markLower:
                        result.bordered = true;
                        if (0 == this.position)
                        {
                            this.mixedFlag = true;
                        }
                        compact = new NumericCompaction(CompactionMode.Latch, previous);
                        break;
                    case markMixed:
                        result.bordered = true;
                        compact = new TextCompaction(CompactionMode.Latch, previous, TextSubMode.Mixed);
                        break;
                    case markPunct:
                        result.bordered = true;
                        compact = new NumericCompaction(CompactionMode.Latch, previous);
                        break;
                    // At index 0, lowerFlag later sends the text through
                    // Gs1Encoder.encodeDateCode.
                    case shiftPunctAlt:
                        result.trimmed = true;
                        result.gs1 = true;
                        if (0 == this.position)
                        {
                            this.lowerFlag = true;
                        }
                        compact = new NumericCompaction(CompactionMode.Latch, previous);
                        break;
                    case shiftByte:
                        compact = new ByteCompactionEncoder(CompactionMode.Shift, previous, false);
                        break;
                    case latchByteAlt:
                        result.trimmed = true;
                        result.gs1 = true;
                        if (0 == this.position)
                        {
                            sb.append(CharHelper.charToString(groupSeparatorChar));
                            sb.append("");
                        }
                        compact = new NumericCompaction(CompactionMode.Latch, previous);
                        break;
                    case latchEciAlt:
                        result.trimmed = true;
                        result.gs1 = true;
                        if (0 == this.position)
                        {
                            sb.append(CharHelper.charToString(groupSeparatorChar));
                            sb.append("");
                        }
                        compact = new NumericCompaction(CompactionMode.Latch, previous);
                        break;
                    case shiftAlpha:
                        this.prefixFlag = true;
                        compact = new NumericCompaction(CompactionMode.Latch, previous);
                        break;
                    case shiftPunct:
                        this.macroFlag = true;
                        compact = new TextCompaction(CompactionMode.Latch, previous, TextSubMode.Mixed);
                        break;
                    case shiftLower:
                        result.trimmed = true;
                        break step;
                    case shiftMixed:
                        result.trimmed = true;
                        result.compacted = true;
                        break step;
                    case latchMixed:
                        result.wrapped = true;
                        break step;
                    // Creates the segment on first use and marks it ready; no encoder runs.
                    case latchAlpha:
                        if (null == result.segment)
                        {result.segment = new SegmentInfo();}

                        result.segment.setReady(true);
                        break step;
                    // compact true lets a final group of five codewords be unpacked into six
                    // bytes.
                    case latchByteSingle:
                        compact = new ByteCompactionEncoder(CompactionMode.Latch, previous, true);
                        break;
                    case eciUser:
                    case eciGeneral:
                    case eciCharset:
                        {
                            int[] value = {this.position};
                            // readEciValue moves position past the ECI operands; for codewords
                            // 927, 3 at p it returns 3 and leaves position at p + 2.
                            int eci = HighLevelEncoder.readEciValue(this.input, value);
                            this.position = value[0];

                            // Step back onto the last ECI codeword; the loop advances past it
                            this.position--;
                            sb.append(escapeChar);
                            sb.append(((char)(eci)));
                        }
                        // After this case the same encoder object goes on with the data that
                        // follows, so a run split by an ECI continues where it stopped.
                        break;
                    case macroStart:
                    {
                        // Skips the macro codeword; decodeCodeword reads from the next one, fills
                        // the segment and returns the new position through the arrays.
                        this.position++;
                        if (null == result.segment)
                        {result.segment = new SegmentInfo();}
                        int[] returnValue = {this.position};
                        SegmentInfo[] infoReturnValue = {result.segment};

                        MicroPdfDecoder.decodeCodeword(this.input, returnValue, infoReturnValue);

                        this.position = returnValue[0];
                        result.segment = infoReturnValue[0];
                    }
                    break step;
                    case macroEnd:
                    {

                        // Same pattern for the trailer, through decodeTrailer.
                        this.position++;

                        if (null == result.segment)
                        {result.segment = new SegmentInfo();}

                        int[] trailerReturnValue = {this.position};
                        SegmentInfo[] trailerInfoReturnValue = {result.segment};

                        MicroPdfDecoder.decodeTrailer(this.input, trailerReturnValue, trailerInfoReturnValue);

                        this.position = trailerReturnValue[0];
                        result.segment = trailerInfoReturnValue[0];

                    }
                    break step;
                    default:
                        // When the codeword at index 1 falls here and the first codeword was data,
                        // the escape written for the first is dropped and the list is read again
                        // as text from index 0: position -1 becomes 0 at the run call below.
                        if (1 == this.position && this.input.get(0).intValue() < latchText)
                        {
                            this.position = -1;
                            sb = new StringBuilder();
                            compact = new TextCompaction(CompactionMode.Latch, previous);
                            break;
                        }
                        // Any other codeword reaching this point is skipped without output.
                        break step;
                }

                // A run starts only if the next codeword is data or this control is the last one;
                // a control followed by another control just sets compact for later.
                if (null != compact && (this.position >= this.input.size() - 1 || latchText > (this.input.get(this.position + 1)).intValue()))
                {
                    // The run starts at the data codeword after the control.
                    this.position++;
                    {
                        int[] returnValue = {this.position};
                        StringBuilder[] sbReturnValue = {sb};
                        previous = compact.encode(this.input, returnValue, sbReturnValue);
                        this.position = returnValue[0];
                        sb = sbReturnValue[0];
                    }
                }
            }

            // Moves past the control, or past the last codeword the run consumed.
            this.position++;
        }

        // The GS1 rewrites below run in a fixed order after ECI decoding: GTIN, then date, then
        // prefix.
        result.text = sb.toString();

        // Decode ECI-escaped segments
        result.text = unwrapText(result.text);

        // Add group separators and data strings
        if (this.upperFlag)
        {result.text = Gs1Encoder.encodeGtin(result.text);}

        if (this.lowerFlag)
        {result.text = Gs1Encoder.encodeDateCode(result.text);}

        if (this.mixedFlag)
        {result.text = Gs1Encoder.encodePrefix(result.text);}

        if (this.prefixFlag)
        {
            result.text = "" + result.text;
            result.text = new StringBuilder().append(result.text).append("").toString();
        }

        if (this.macroFlag)
        {
            result.text = "" + result.text;
            result.text = new StringBuilder().append(result.text).append("").toString();
        }

        return result;
    }

    /**
     * Splits text at each escapeChar; the character after each marker names the ECI passed to
     * EciDecoder.decode for the text up to the next marker. "X" + marker + c + "Y" yields "X"
     * decoded with 3 and "Y" decoded with c.
     */
    public static String unwrapText(String text)
    {
        if (StringHelper.isNullOrEmpty(text))
        {return text;}

        // 3 marks text that needs no ECI decoding
        char eciChar = 3;

        String data = "";

        int i = 0;

        // A marker at index 0 sets the ECI of the first segment.
        if (text.charAt(i) == escapeChar)
        {
            if (i >= text.length() - 1)
                return text; // invalid ECI
            eciChar = text.charAt(1);
            i += 2;
        }

        while (i < text.length())
        {
            // len becomes the length of the segment before the next marker; a marker directly at i
            // adds nothing.
            int len = StringHelper.indexOfCharFrom(text, escapeChar, i);
            if (len >= 0)
            {
                len -= i;
                if (len > 0)
                    data = StringHelper.concat2(data, EciDecoder
                        .decode(eciChar, StringHelper.substringRange(text, i, len)));
                i += len;

                if (i >= text.length() - 1)
                    return text; // invalid ECI
                eciChar = text.charAt(i + 1);
                i += 2;
            }
            else
            {
                String remainder = StringHelper.substringFromIndex(text, i);
                // The final segment is copied as is while its ECI is still 3; segments before a
                // marker always go through EciDecoder.
                if (eciChar != 3)
                    data = StringHelper.concat2(data, EciDecoder.decode(eciChar, remainder));
                else
                    data = StringHelper.concat2(data, remainder);
                break;
            }
        }
        return data;
    }

    /**
     * Returns -1 and leaves the position unchanged when the codeword is not an ECI codeword.
     */
    static int readEciValue(CodewordList codewords, int[] positionW)
    {
        int ecivalue = -1;
        switch (codewords.get(positionW[0]))
        {
            case eciGeneral:
                // Two operands a and b give 900 * (a + 1) + b; a = 0 and b = 5 give 905, and three
                // codewords are consumed.
                ecivalue =
                    ((900) * ((codewords.get(positionW[0] + 1).intValue()) + 1))
                        + codewords.get(positionW[0] + 2).intValue();
                positionW[0] += 3;
                break;
            case eciCharset:
                // One operand, used as is.
                ecivalue = codewords.get(positionW[0] + 1);
                positionW[0] += 2;
                break;
            case eciUser:
                // One operand added to 810900; operand 10 gives 810910.
                ecivalue =
                    ((810900) + (codewords.get(positionW[0] + 1).intValue()));
                positionW[0] += 2;
                break;
        }
        return ecivalue;
    }
}
