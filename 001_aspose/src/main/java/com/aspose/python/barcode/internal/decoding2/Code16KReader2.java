/*
 * Decodes Code 16K stacked barcodes from rows of codewords that have already been read. decode
 * accepts one row when it has exactly seven values whose first and last values map to a valid row
 * number. recognizeLines groups Row objects into symbols: it starts at each row numbered 1 and
 * follows aligned, nearby rows with the next number. buildResult then joins the rows' text, checks
 * the row count and the two check characters, and decodes the body through code sets A, B and C
 * using a stack of shifts. It also attaches location and width statistics. The class keeps no
 * instance state, only constants.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

class Code16KReader2 extends SymbologyDecoder {


    @Override
    public SymbologyDecoder copy()
    {
        // No instance fields exist, so a fresh instance is a complete copy.
        return new Code16KReader2();
    }

    /**
     * A row must hold exactly seven values; the text comes from index 1 to values.length - 2, and
     * the first and last values must give a row number of at least 1, otherwise null is returned.
     */
    @Override
    public DecodeResult decode(Integer[] values, BaseDecodeType t, DecodeOptions opt) {
        // Result
        DecodeResult result = new DecodeResult(DecodeType.CODE_16_K, values);

        // Check count
        if (values.length != 7)
            return null;

        // Text
        String txt = IntArrays.rangeToText(values, 1, values.length - 2);

        // Row number
        int rowNum = computeRowNumber(values[0], values[values.length - 1]);
        // computeRowNumber returns -1 for out-of-range start/stop values and 0 for an in-range
        // pair that matches no row, so this single test rejects both cases.
        if (rowNum < 1)
            return null;

        // Populate
        result.text = txt;
        return result;
    }


    /**
     * A group whose codewords fail to decode makes buildResult return null and is skipped, so the
     * returned list can be empty.
     */
    public List<DetailedResult> recognizeLines(List<Row> rows, DecodeOptions options)
    {
        List<DetailedResult> results = new ArrayList<DetailedResult>();
        List<List<Row>> groups = groupRowsIntoSymbols(rows, options.decodeHints);
        for (int i = 0; i < groups.size(); i++)
        {
            DetailedResult res = buildResult(groups.get(i), options);
            if (null == res)
                continue;
            results.add(res);
        }
        return results;
    }

    // A single decoded row of a stacked symbol together with its geometry
    static class Row
    {
        /**
         * Geometry is computed once here, so elements must be non-empty, and later changes to
         * elements do not update the derived fields.
         */
        public Row(List<BarcodeCandidate> elements, DecodeResult result)
        {
            this.elements = elements;
            this.result = result;
            computeGeometry();
        }

        public List<BarcodeCandidate> elements;
        public DecodeResult result;
        /**
         * After construction this holds 1 to 16 for a valid row, or 0 or -1 for an invalid
         * start/stop pair; groupRowsIntoSymbols and findNextRow compare it directly.
         */
        public int rowNumber = -1;
        public IntPoint startCenter = new IntPoint();
        public IntPoint endCenter = new IntPoint();
        public IntPoint center = new IntPoint();
        public double spanWidth;
        public float averageSpan;

        protected void computeGeometry()
        {
            int first = elements.get(0).length;
            int last = elements.get(elements.size() - 1).length;
            // The first and last elements' length values go through the same start/stop mapping
            // that decode uses on values[0] and the last value.
            rowNumber = computeRowNumber(elements.get(0).length, elements.get(elements.size() - 1).length);
            Line l = elements.get(0).leftEdge;
            startCenter = midpoint(l.start, l.end);
            l = elements.get(elements.size() - 1).rightEdge;
            endCenter = midpoint(l.start, l.end);
            // center lies halfway between the midpoint of the first element's left edge and the
            // midpoint of the last element's right edge; findNextRow uses it for alignment and
            // distance.
            center = midpoint(startCenter, endCenter);
            spanWidth = 0;

            float sum = 0.0f;
            for (int i = 0; i < elements.size(); i++)
            {
                BarcodeCandidate e = elements.get(i);
                // spanWidth becomes the longest left or right edge of any element, which is the
                // row's scale for the distance limit in findNextRow.
                spanWidth = MathHelper.max(spanWidth, GeometryUtil.distance(e.leftEdge.start, e.leftEdge.end));
                spanWidth = MathHelper.max(spanWidth, GeometryUtil.distance(e.rightEdge.start, e.rightEdge.end));
                sum += e.width;
            }
            // Mean element width, e.g. widths 3, 4 and 5 give 4.0; findNextRow prefers candidates
            // with a larger value.
            averageSpan = sum / elements.size();
        }

        protected static IntPoint midpoint(IntPoint p1, IntPoint p2)
        {
            return new IntPoint((p1.getX() + p2.getX()) / 2, (p1.getY() + p2.getY()) / 2);
        }
    }

    /**
     * Returns null when the rows do not decode; otherwise it fills a DetailedResult with the
     * bounding quad and averages over every element of every row.
     */
    protected DetailedResult buildResult(List<Row> rows, DecodeOptions options)
    {
        // Decode barcode pattern contents
        DecodeResult decoded = this.decodeBarcode(rows, options);
        if (null == decoded)
            return null;

        // New result
        DetailedResult r = new DetailedResult(decoded);
        Quad q = computeBoundingBox(rows);
        double skew = BarcodeGeometry.getSkewAngle(q);
        double angleSum = 0.0;
        double f1 = 0.0;
        double f2 = 0.0;
        double count = 0.0;
        // rows is non-empty here, because decodeBarcode returns null when the joined text is
        // shorter than three characters, which includes an empty list.
        double minWidth = rows.get(0).elements.get(0).width;
        double edgeSum = 0.0;
        for (int i = 0; i < rows.size(); i++)
        {
            // Angle sum
            angleSum += BarcodeGeometry.sumEdgeAngles(rows.get(i).elements);
            edgeSum += BarcodeGeometry.averageEdgeLength(rows.get(i).elements);

            // Element width and position statistics
            for (int j = 0; j < rows.get(i).elements.size(); j++)
            {
                double w = rows.get(i).elements.get(j).width;
                f1 += w;
                f2 += rows.get(i).elements.get(j).endX;
                minWidth = MathHelper.min(minWidth, w);
                count += 1.0;
            }
        }
        // count is the total number of elements in all rows, so f1 becomes the mean element width
        // and f2 the mean endX.
        f1 /= count;
        f2 /= count;

        r.location = q;
        r.score = skew;
        r.quality = (float)f1;
        r.ratio = (float)minWidth;
        r.threshold = (float)f2;
        r.weight = angleSum;
        // confidence is the mean, over rows, of each row's average edge length.
        r.confidence = edgeSum / (double)rows.size();

        // End
        return r;
    }

    /**
     * Collects both ends of the first element's left edge and of the last element's right edge
     * from every row; the farthest pair on each side then gives the quad's two sides.
     */
    protected Quad computeBoundingBox(List<Row> rows)
    {
        List<IntPoint> p1 = new ArrayList<IntPoint>();  // First == Start
        List<IntPoint> p2 = new ArrayList<IntPoint>();  // Last == End
        for (int i = 0; i < rows.size(); i++)
        {
            Row r = rows.get(i);
            p1.add(r.elements.get(0).leftEdge.start.copy());
            p1.add(r.elements.get(0).leftEdge.end.copy());
            p2.add(r.elements.get(r.elements.size() - 1).rightEdge.start.copy());
            p2.add(r.elements.get(r.elements.size() - 1).rightEdge.end.copy());
        }
        return QuadGeometry.alignPairs(QuadGeometry.farthestPair(p1), QuadGeometry.farthestPair(p2));
    }

    protected DecodeResult decodeBarcode(List<Row> rows, DecodeOptions options)
    {
        // Result
        DecodeResult result = new DecodeResult();
        result.decodeType = DecodeType.CODE_16_K;

        // Build total character sequence
        MutableText sb = new MutableText();
        for (int i = 0; i < rows.size(); i++)
            sb.append(rows.get(i).result.text);

        // Covert back to integers and check
        String s = sb.toString();
        if (s.length() < 3)
            return null;
        Integer[] values = new Integer[s.length()];
        for (int i = 0; i < s.length(); i++)
        {
            // Each character's code is its codeword value, so later checks compare characters with
            // numbers or char literals.
            values[i] = (int)s.charAt(i);
        }
        result.values = values;

        // Check row count
        if (rowCount(values[0]) != rows.size())
            return null;

        // Check checksum
        ChecksumSplit data = splitChecksum(s);
        if (null == data)
            return null;
        result.checksumText = data.checksum;

        // Decode Symbols
        String text = decodeSymbols(data.body);
        if (null == text)
            return null;
        // FNC markers are removed or turned into tags only after decoding, so markers produced by
        // any code set are handled the same way.
        result.text = formatFncCodes(options.strictMode, text);

        // Done
        return result;
    }

    protected int rowCount(int count)
    {
        return (count / 7) + 2;
    }

    // ===========================================================
    // Symbols

    protected static final int codeSetA = 1;
    /**
     * Code set identifiers pushed onto the decoding stack in decodeSymbols.
     */
    protected static final int codeSetB = 2;
    protected static final int codeSetC = 3;

    /**
     * Internal marker characters placed in decoded text for function codes; formatFncCodes later
     * removes or replaces them.
     */
    protected static final char fnc1Code = (char)207;
    protected static final char fnc2Code = (char)202;
    protected static final char fnc3Code = (char)201;
    protected static final char fnc4Code = (char)205;

    /**
     * Codeword values written as char literals: 'f' is 102, 'a' 97, '`' 96 and 'g' 103.
     */
    protected static final char fnc1Input = 'f';
    protected static final char fnc2Input = 'a';
    protected static final char fnc3Input = '`';
    protected static final char padInput = 'g';

    /**
     * Strict mode drops every FNC marker; otherwise each marker becomes a readable tag such as
     * <FNC1>.
     */
    protected String formatFncCodes(boolean strict, String text)
    {
        if (strict)
        {
            text = StringHelper.replaceString(text, CharHelper.charToString(fnc4Code), "");
            text = StringHelper.replaceString(text, CharHelper.charToString(fnc3Code), "");
            text = StringHelper.replaceString(text, CharHelper.charToString(fnc2Code), "");
            text = StringHelper.replaceString(text, CharHelper.charToString(fnc1Code), "");
        }
        else
        {
            text = StringHelper.replaceString(text, CharHelper.charToString(fnc4Code), "<FNC4>");
            text = StringHelper.replaceString(text, CharHelper.charToString(fnc3Code), "<FNC3>");
            text = StringHelper.replaceString(text, CharHelper.charToString(fnc2Code), "<FNC2>");
            text = StringHelper.replaceString(text, CharHelper.charToString(fnc1Code), "<FNC1>");
        }
        return text;
    }

    /**
     * The first character is the mode codeword; the rest are data codewords decoded against
     * whichever code set is on top of the stack.
     */
    protected String decodeSymbols(String symbols)
    {
        // Check
        if (StringHelper.isNullOrEmpty(symbols))
            return null;
        if (symbols.length() < 1)
            return null;

        // Start
        char cmd = symbols.charAt(0);
        char[] input = StringHelper.toCharArray(StringHelper.substringRange(symbols, 1, symbols.length() - 1));
        MutableText chars = new MutableText();
        // Used as a stack: the bottom entry is the latched code set and any entries above it are
        // one-character shifts.
        List<Integer> currentCodeSet = new ArrayList<Integer>();
        // The mode value modulo 7 picks the starting set, may emit an FNC1, and may push temporary
        // B shifts; e.g. mode 5 leaves [C, B], so the first data codeword is read in B and the
        // rest in C.
        switch (cmd % 7)
        {
            case 0: currentCodeSet.add(codeSetA); break;
            case 1: currentCodeSet.add(codeSetB); break;
            case 2: currentCodeSet.add(codeSetC); break;
            case 3: currentCodeSet.add(codeSetB); chars.append(fnc1Code); break;
            case 4: currentCodeSet.add(codeSetC); chars.append(fnc1Code); break;
            case 5: currentCodeSet.add(codeSetC); appendCodes(currentCodeSet,codeSetB,1); break;
            case 6: currentCodeSet.add(codeSetC); appendCodes(currentCodeSet,codeSetB,2); break;
            default: return null;
        }

        // Process Input
        for (int i = 0; i < input.length; i++)
        {
            char c = input[i];
            // The top set is read and, when shifts are pending, popped before the character is
            // handled, so a shift pushed by this character applies to the following ones.
            int codeSet = currentCodeSet.get(currentCodeSet.size() - 1);
            if (1 < currentCodeSet.size())
                currentCodeSet.remove(currentCodeSet.size() - 1);
            // FNC1 and padding are checked before the code set switch, so they behave alike in
            // every set; a pad still uses up a pending shift because the pop already happened.
            if (c == fnc1Input)
                chars.append(fnc1Code);
            else if (c == padInput)
                continue;
            else
            {
                switch (codeSet)
                {
                    case codeSetA:
                        // Values below 96 are data characters in set A; 'a', '`' and 101 produce
                        // FNC2, FNC3 and FNC4.
                        if (c < 96)
                            chars.append(translateChar(c, codeSetA));
                        if (c == fnc2Input)
                            chars.append(fnc2Code);
                        if (c == fnc3Input)
                            chars.append(fnc3Code);
                        if (c == 101)
                            chars.append(fnc4Code);
                        // 'c' and 'd' latch by resetting the stack, whereas 'b', 'h', 'i' and 'j'
                        // push one, two, two or three shift entries and leave the latch in place.
                        if ('c' == c)
                            resetCodes(currentCodeSet, codeSetC);
                        if ('d' == c)
                            resetCodes(currentCodeSet, codeSetB);
                        if ('b' == c)
                            currentCodeSet.add(codeSetB);
                        if ('h' == c)
                            appendCodes(currentCodeSet, codeSetB, 2);
                        if ('i' == c)
                            appendCodes(currentCodeSet, codeSetC, 2);
                        if ('j' == c)
                            appendCodes(currentCodeSet, codeSetC, 3);
                        break;
                    case codeSetB:
                        // Set B differs from A: FNC4 is 100, 'e' latches A, and the shifts 'b' and
                        // 'h' switch to A.
                        if (c < 96)
                            chars.append(translateChar(c,codeSetB));
                        if (c == fnc2Input)
                            chars.append(fnc2Code);
                        if (c == fnc3Input)
                            chars.append(fnc3Code);
                        if (c == 100)
                            chars.append(fnc4Code);
                        if ('c' == c)
                            resetCodes(currentCodeSet, codeSetC);
                        if ('e' == c)
                            resetCodes(currentCodeSet, codeSetA);
                        if ('b' == c)
                            currentCodeSet.add(codeSetA);
                        if ('h' == c)
                            appendCodes(currentCodeSet, codeSetA, 2);
                        if ('i' == c)
                            appendCodes(currentCodeSet, codeSetC, 2);
                        if ('j' == c)
                            appendCodes(currentCodeSet, codeSetC, 3);
                        break;
                    case codeSetC:
                        // Values 0 to 99 each give a two-digit pair; 'd' and 'e' latch B or A, and
                        // 'h', 'i' and 'j' shift for one, two or three characters.
                        if (c < 100)
                            chars.append(translateChar(c, codeSetC));
                        if ('d' == c)
                            resetCodes(currentCodeSet, codeSetB);
                        if ('e' == c)
                            resetCodes(currentCodeSet, codeSetA);
                        if ('h' == c)
                            appendCodes(currentCodeSet, codeSetA, 1);
                        if ('i' == c)
                            appendCodes(currentCodeSet, codeSetB, 2);
                        if ('j' == c)
                            appendCodes(currentCodeSet, codeSetB, 3);
                        break;
                    default:
                        return null;
                }
            }
        }
        return chars.toString();
    }

    /**
     * A latch discards any pending shifts and leaves codeSet as the only entry.
     */
    protected void resetCodes(List<Integer> set, int codeSet)
    {
        set.clear();
        set.add(codeSet);
    }

    /**
     * Pushes count shift entries; each is consumed by one later input character.
     */
    protected void appendCodes(List<Integer> set, int codeSet, int count)
    {
        for (int i = 0; i < count; i++)
            set.add(codeSet);
    }

    private String translateChar(char c, int codeSet)
    {
        switch (codeSet)
        {
            case codeSetA:
            {
                char c2 = c;
                // Set A maps 0 to 63 up by 32 and 64 to 95 down by 64, e.g. 33 becomes 65 ('A')
                // and 65 becomes 1.
                if (c2 <= 63) {
                    return CharHelper.charToString((char)(c2 + 32));
                }
                else
                    return CharHelper.charToString((char)(c2 - 64));
            }
            case codeSetB:
            {
                char c2 = c;
                // Set B adds 32 to every value, e.g. 33 becomes 65 ('A').
                return CharHelper.charToString((char)(c2 + 32));
            }
            case codeSetC:
            {
                char c2 = c;
                // Values below 10 get a "0" prefix so that every set C codeword yields two
                // characters.
                if (c2  < 10)
                    return StringHelper.concatAll(new String[]{ "0" , DigitFormat.formatDigit(c2) });
                else
                    return DigitFormat.formatDigit(c2);
            }
        }
        // Only reached for a code set outside A, B and C; the empty string adds nothing.
        return "";
    }

    /**
     * Returns null for text shorter than three characters, when no calculator or value is
     * produced, or when the check pair differs; otherwise body is everything before the last two
     * characters.
     */
    protected ChecksumSplit splitChecksum(String text)
    {
        // Result
        ChecksumSplit r = new ChecksumSplit();

        // Start
        if (text.length() < 3)
            return null;
        String inp = StringHelper.substringRange(text, 0, text.length() - 2);
        // The received check pair is formatted as "first;second", so the calculator's output must
        // use the same layout for the text comparison to pass.
        String check1 = StringHelper.concatAll(new String[]{ DigitFormat.formatDigit(text.charAt(text.length() - 2)),";",DigitFormat.formatDigit(text.charAt(text.length() - 1)) });
        ChecksumCalculator calc = (new ChecksumFactory()).forDecodeType(DecodeType.CODE_16_K, inp);
        String check2 = null;
        if (calc != null) {
            String temp = calc.calculate();
            if (null != temp)
                check2 = temp;
        }
        if (null == check2)
            return null;
        if (!StringHelper.equalsString(check2, check1))
            return null;
        r.checksum = check1;
        r.body = inp;
        return r;
    }

    /**
     * Maps a start value in 220–227 and a stop value in 240–247 to a row number from 1 to 16; e.g.
     * 222 and 242 give index 2, so row 3, while 220 and 244 give row 9.
     */
    protected static int computeRowNumber(int firstGroup, int lastGroup)
    {
        int rowNumber = -1;

        // Translate values to indices
        // Should be in the range [0,7]
        int g1 = firstGroup - 220;
        // The two indices must both lie in 0 to 7; otherwise -1 is returned immediately.
        int g2 = lastGroup - 240;

        // Valid numbers?
        if (g1 < 0 || 7 < g1)
            return -1;
        if (g2 < 0 || 7 < g2)
            return -1;

        // Same group?
        if (g1 == g2)
        {
            // Equal indices give rows 1 to 8 once 1 is added at the end.
            rowNumber = g1;
        }
        else
        {
            // Look for non-matching combinations
            if (0 == g1 && 4 == g2) rowNumber = 8;
            // Only these eight unequal pairs, with indices four apart, are valid; any other pair
            // leaves -1 and returns 0.
            if (1 == g1 && 5 == g2) rowNumber = 9;
            if (2 == g1 && 6 == g2) rowNumber = 10;
            if (3 == g1 && 7 == g2) rowNumber = 11;
            if (4 == g1 && 0 == g2) rowNumber = 12;
            if (5 == g1 && 1 == g2) rowNumber = 13;
            if (6 == g1 && 2 == g2) rowNumber = 14;
            if (7 == g1 && 3 == g2) rowNumber = 15;
        }

        // Done
        return rowNumber + 1;
    }

    /**
     * Every row numbered 1 starts its own group, even when no continuation is found; decodeBarcode
     * later rejects groups whose size differs from the encoded row count.
     */
    protected List<List<Row>> groupRowsIntoSymbols(List<Row> rows, BoolCheck prog)
    {
        List<List<Row>> groups = new ArrayList<List<Row>>();

        // Check timer
        prog.test(true);

        // Create a list of all rows with a row number of 1
        List<Row> topRows = new ArrayList<Row>();

        for (int i = 0; i < rows.size(); i++)
        {
            // Rows are not removed once grouped, so one row can end up in more than one group.
            if (1 == rows.get(i).rowNumber)
                topRows.add(rows.get(i));
        }

        // Find for each top row the collinear and adjacent rows (i.e. the full symbols)
        for (int i = 0; i < topRows.size(); i++)
        {
            // Check timer
            prog.test(true);

            List<Row> group = new ArrayList<Row>();
            Row row = topRows.get(i);
            group.add(row);
            // Each step asks for the next row number, so a chain ends after at most 16 rows.
            row = findNextRow(row, rows);
            while (null != row)
            {
                group.add(row);
                row = findNextRow(row, rows);
            }

            // Add group
            groups.add(group);
        }

        // Done
        return groups;
    }

    public Row findNextRow(Row row, List<Row> rows)
    {
        // Among candidates with the next row number that pass the alignment and distance tests,
        // the one with the largest averageSpan wins; on a tie the earlier candidate is kept.
        Row best = null;
        int targetRow = row.rowNumber + 1;
        for (int i = 0; i < rows.size(); i++)
        {
            Row check = rows.get(i);
            if (check.rowNumber != targetRow)
                continue;

            // Alignment check
            if (!GeometryUtil.isAligned(row.center, row.endCenter, check.center))
                continue;
            // Distance check
            double dist = GeometryUtil.distance(row.center, check.center);
            // A candidate is accepted within twice the larger spanWidth; e.g. spans 10 and 12
            // allow a center distance of up to 24.
            if (2.0 * MathHelper.max(row.spanWidth, check.spanWidth) < dist)
                continue;

            // Store
            if (null == best)
                best = check;

            // Check for better matches
            if (best.averageSpan < check.averageSpan)
                best = check;
        }
        return best;
    }
}
