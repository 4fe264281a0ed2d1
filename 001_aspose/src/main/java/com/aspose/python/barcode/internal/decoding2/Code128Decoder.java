/*
 * Turns the symbol values of a decoded Code 128 result into Code128Segment objects, one for each
 * run of symbols in a single code set. processBarcode converts the values to text with one char
 * per symbol. buildCode128Segments walks that text with a ScanParams whose threshold holds the
 * current set and whose reversed and strict flags tell encodeCharacter when to add 0x80 to a
 * character. A set switch closes the open segment and starts a new one. A shift encodes one symbol
 * in the other of sets A and B. Function symbols append fixed marker chars to the segment text.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.Code128SubType;
import com.aspose.barcode.barcoderecognition.Code128Segment;
import com.aspose.barcode.barcoderecognition.Code128SegmentFactory;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoderesult.SegmentedResult;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class Code128Decoder extends Code128Postprocessor {

    /**
     * These are the set numbers passed to Code128SubType.fromValue; the start symbol maps onto
     * them, so 103 gives 1, 104 gives 2 and 105 gives 3.
     */
    private static final int SUBSET_A = 1;
    private static final int SUBSET_B = 2;
    private static final int SUBSET_C = 3;

    /**
     * These chars are appended to a segment's text where the FNC1, FNC3 or FNC4 symbols occur;
     * encodeCharacter never produces them.
     */
    private static final char FNC1_CODE = 0xCF;
    private static final char FNC4_CODE = 0xCA;
    private static final char FNC3_CODE = 0xC9;

    /**
     * Symbol values are compared as chars: '`' is 96, 'a' 97, 'd' 100, 'e' 101 and 'f' 102, so a
     * test such as symbol < FNC3_INPUT compares symbol numbers.
     */
    private static final char FNC1_INPUT = 'f';
    private static final char FNC4_INPUT = 'a';
    private static final char FNC3_INPUT = '`';
    private static final char SWITCH_TO_A_INPUT = 'e';
    private static final char SWITCH_TO_B_INPUT = 'd';

    //region Protected methods
    @Override
    protected void processBarcode(DetailedResult result)
    {
        // Only segmented results have a segments list to fill, so any other result is left as it
        // is.
        if (!NumberUtil.isInstanceOf(result, SegmentedResult.class))
            return;
        //skip the two trailing symbols
        final String codeText = IntArrays.toTextWithCount(result.values, result.values.length - 2);
        // An empty text has no start symbol for buildCode128Segments to read at index 0, so it is
        // rejected here.
        if (StringHelper.isNullOrEmpty(codeText))
            return;
        // The new segments are appended after anything the result already holds.
        GenericList2<Code128Segment> segments = buildCode128Segments(StringHelper.toCharArray(codeText));
        ((SegmentedResult)result).segments.addAll(segments);
    }

    protected GenericList2<Code128Segment> buildCode128Segments(char[] text)
    {
        final GenericList2<Code128Segment> segments = new GenericList2<>();
        final ScanParams param = new ScanParams();
        // The first symbol is the start symbol, and start symbol 104 gives 104 - 103 + 1 = 2, set
        // B. Any value that falls outside 1..3 returns the empty list.
        param.setThreshold(text[0] - 103 + 1);
        if (param.getThreshold() > SUBSET_C || param.getThreshold() < SUBSET_A)
            return segments;

        // The first segment starts with empty text, and the text is rebuilt by concatenation for
        // each symbol.
        Code128Segment currentSegment = Code128SegmentFactory.create(Code128SubType.fromValue(param.getThreshold()), "");

        for (int i = 1; i < text.length; i++)
        {
            final char symbol = text[i];
            // A symbol is data when it is below 96, or below 100 in set C, where 96..99 are digit
            // pairs. In set C those four values never reach the function, shift or switch branches
            // below.
            if (symbol < FNC3_INPUT || (param.getThreshold() == SUBSET_C && symbol < SWITCH_TO_B_INPUT))
            {
                Code128SegmentFactory.setCodeText(currentSegment, currentSegment.getCodeText() + encodeCharacter(symbol, param));
            }
            else if (symbol == FNC3_INPUT)
            {
                Code128SegmentFactory.setCodeText(currentSegment, currentSegment.getCodeText() + FNC3_CODE);
            }
            else if (symbol == FNC4_INPUT)
            {
                Code128SegmentFactory.setCodeText(currentSegment, currentSegment.getCodeText() + FNC4_CODE);
            }
            else if (symbol == FNC1_INPUT)
            {
                Code128SegmentFactory.setCodeText(currentSegment, currentSegment.getCodeText() + FNC1_CODE);
            }
            //switch subtypes
            else if ((param.getThreshold() == SUBSET_B && symbol == SWITCH_TO_B_INPUT) ||
                    (param.getThreshold() == SUBSET_A && symbol == SWITCH_TO_A_INPUT))
            {
                // In set B a 'd', or in set A an 'e', changes how 0x80 is added rather than
                // switching set. One occurrence sets reversed, so only the next encoded character
                // gets 0x80, because encodeCharacter clears reversed. Two occurrences in a row
                // flip strict instead, and every later character gets 0x80 until the pair appears
                // again. A single occurrence while strict is set exempts just the next character.
                if (param.getReversed())
                    param.setStrict(!param.getStrict());
                param.setReversed(!param.getReversed());
            }
            else if (symbol == 'b' /*SHIFT*/ && i + 1 < text.length)
            {
                // The symbol after a shift is read here and skipped by the loop. It is encoded in
                // the other of sets A and B, and then the saved set is restored. A shift that is
                // the last symbol matches no branch and is dropped.
                char shiftChar = text[++i];
                final int savedSubset = param.getThreshold();
                param.setThreshold(savedSubset == SUBSET_A ? SUBSET_B : SUBSET_A);
                Code128SegmentFactory.setCodeText(currentSegment, currentSegment.getCodeText() + encodeCharacter(shiftChar, param));
                param.setThreshold(savedSubset);
            }
            else if (symbol == 'c' /*SWITCH_TO_C*/)
            {
                // Each switch stores the open segment, even one with empty text, and opens a new
                // empty segment in the new set.
                param.setThreshold(SUBSET_C);
                //add previous segment
                segments.add(currentSegment);
                //create new segment
                currentSegment = Code128SegmentFactory.create(Code128SubType.fromValue(param.getThreshold()), "");
            }
            else if (symbol == 'd' /*SWITCH_TO_B*/ && param.getThreshold() != SUBSET_B)
            {
                // A 'd' in set B was taken by the reversed/strict branch above, so this branch
                // only runs from set A or set C.
                param.setThreshold(SUBSET_B);
                //add previous segment
                segments.add(currentSegment);
                //create new segment
                currentSegment = Code128SegmentFactory.create(Code128SubType.fromValue(param.getThreshold()), "");
            }

            else if (symbol == 'e' /*SWITCH_TO_A*/ && param.getThreshold() != SUBSET_A)
            {
                // An 'e' in set A was taken by the reversed/strict branch, so only sets B and C
                // switch to A here.
                param.setThreshold(SUBSET_A);
                //add previous segment
                segments.add(currentSegment);
                //create new segment
                currentSegment = Code128SegmentFactory.create(Code128SubType.fromValue(param.getThreshold()), "");
            }
        }
        // The open segment is always added, so a valid start symbol yields at least one segment,
        // possibly with empty text.
        segments.add(currentSegment);
        return segments;
    }
    //endregion

    /// <summary>
    /// Converts a symbol value to its text in the current subset
    /// </summary>
    private static String encodeCharacter(char symbol, ScanParams scanParams)
    {
        final int subset = scanParams.getThreshold();
        // 0x80 is added when exactly one of reversed and strict is set. Clearing reversed right
        // after means a single reversed covers only one character; this happens even in set C,
        // which does not use the offset.
        final int reverse = (scanParams.getReversed() ^ scanParams.getStrict()) ? 0x80 : 0x00;
        scanParams.setReversed(false);
        if (subset == SUBSET_A)
        {
            // In set A, values up to 63 map to chars 32..95 and values 64..95 map to chars 0..31;
            // for example, 33 gives 'A' and 65 gives char 1.
            if (symbol <= '?')
            {
                return CharHelper.charToString((char) (symbol + 32 + reverse));
            }
            else
            {
                return CharHelper.charToString((char) (symbol - 64 + reverse));
            }
        }
        else if (subset == SUBSET_B)
        {
            // Set B adds 32 to every value, so 33 gives 'A' and 64 gives '`'.
            return CharHelper.charToString((char) (symbol + 32 + reverse));
        }
        else //subset == SUBSET_C
        {
            char value = symbol;
            // Set C writes each value as digits: 7 gives "07", and values of 10 or more go through
            // DigitFormat.toDecimalString.
            if (value < 10)
            {
                return "0" + (int) value;
            }
            else
            {
                return DigitFormat.toDecimalString(value);
            }
        }
    }
}
