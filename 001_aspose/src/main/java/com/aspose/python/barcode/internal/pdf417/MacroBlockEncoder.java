/*
 * Builds the Macro PDF417 control block for one symbol as a fresh codeword list that starts with
 * 928. Numeric fields go through the numeric encoder with a leading 902 stripped, the segment
 * index goes out as plain base-900 digits, and text fields go through the AUTO encoder. Each
 * optional field is written only when set, as 923, a field code, then its codewords. A 922
 * terminator may close the block.
 */
package com.aspose.python.barcode.internal.pdf417;

import com.aspose.barcode.generation.Pdf417MacroTerminator;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.Int64Helper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.options.Pdf417DocumentInfo;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;

public class MacroBlockEncoder {

    private static final int NUMERIC_LATCH = 902;
    private static final int MACRO_SEGMENT = 923;

    private static final int FIELD_SEGMENT_COUNT = 1;
    private static final int FIELD_SEGMENT_INDEX = 0;
    private static final int FIELD_TIMESTAMP = 2;
    private static final int FIELD_SENDER = 3;
    private static final int FIELD_ADDRESSEE = 4;
    private static final int FIELD_FILE_SIZE = 5;
    private static final int FIELD_CHECKSUM = 6;
    private static final int MACRO_START = 928;
    private static final int MACRO_TERMINATOR = 922;

    /**
     * Encode a Macro PDF417 Control Block into codewords
     *
     * @param macroInfo the metadata of the symbol
     * @return               the Macro Control Block codewords
     */
    public static CodewordList encodeMacroBlock(Pdf417DocumentInfo macroInfo) {
        CodewordList codewords = new CodewordList();
        codewords.addItem(MACRO_START);

        // The columns field is always written; padRight fills its digit string with '0' to five
        // characters before it is numeric-encoded.
        codewords.addRange(encodeNumericSegment(StringHelper.padRight(DigitFormat.toDigits(macroInfo.getColumns()), 5, '0')));
        // The segment index is written with no latch or digit step, as base-900 codewords with the
        // most significant first.
        codewords.addRange(encodeBase900(macroInfo.getSegmentIndex()));

        // Optional fields follow in this fixed order, each after 923: rows (code 1), title (0),
        // author (3), subject (4), timestamp (2), page count (5), width (6). Numbers of zero or
        // less and null or empty strings are skipped.
        if (macroInfo.getRows() > 0) {
            GenericEnumerable<Integer> encodedSegment = encodeNumericSegment(DigitFormat.toDigits(macroInfo.getRows()));
            codewords.addItem(MACRO_SEGMENT);
            codewords.addItem(FIELD_SEGMENT_COUNT);
            codewords.addRange(encodedSegment);
        }

        if (!StringHelper.isNullOrEmpty(macroInfo.getTitle())) {
            CodewordList segment = new Pdf417Encoder(macroInfo.getTitle(), EncodingMode.AUTO).encode();
            codewords.add(MACRO_SEGMENT);
            codewords.add(FIELD_SEGMENT_INDEX);
            codewords.addRange((Iterable<Integer>) segment);
        }
        if (!StringHelper.isNullOrEmpty(macroInfo.getAuthor())) {
            CodewordList segment = new Pdf417Encoder(macroInfo.getAuthor(), EncodingMode.AUTO).encode();
            codewords.add(MACRO_SEGMENT);
            codewords.add(FIELD_SENDER);
            codewords.addRange((Iterable<Integer>) segment);
        }
        if (!StringHelper.isNullOrEmpty(macroInfo.getSubject())) {
            CodewordList segment = new Pdf417Encoder(macroInfo.getSubject(), EncodingMode.AUTO).encode();
            codewords.add(MACRO_SEGMENT);
            codewords.add(FIELD_ADDRESSEE);
            codewords.addRange((Iterable<Integer>) segment);
        }
        // A null timestamp, or one equal to the Unix epoch in UTC, counts as unset. Otherwise the
        // whole seconds from the epoch are encoded, so 1970-01-01T00:01:00 gives 60.
        if (macroInfo.getTimestamp() != null
                && !macroInfo.getTimestamp().equals(Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime())) {
            GenericEnumerable<Integer> encodedSegment = encodeNumericSegment(Int64Helper.format(Duration.between(Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime(), macroInfo.getTimestamp()).getSeconds()));
            codewords.addItem(MACRO_SEGMENT);
            codewords.addItem(FIELD_TIMESTAMP);
            codewords.addRange(encodedSegment);
        }
        if (macroInfo.getPageCount() > 0) {
            GenericEnumerable<Integer> encodedSegment = encodeNumericSegment(DigitFormat.toDigits(macroInfo.getPageCount()));
            codewords.addItem(MACRO_SEGMENT);
            codewords.addItem(FIELD_FILE_SIZE);
            codewords.addRange(encodedSegment);
        }
        if (macroInfo.getWidth() > 0) {
            GenericEnumerable<Integer> encodedSegment = encodeNumericSegment(DigitFormat.toDigits(macroInfo.getWidth()));
            codewords.addItem(MACRO_SEGMENT);
            codewords.addItem(FIELD_CHECKSUM);
            codewords.addRange(encodedSegment);
        }

        // With AUTO, 922 is added only when columns equals rows minus one, for example columns 2
        // and rows 3. SET always adds it. The two cases exclude each other, so at most one 922 is
        // written.
        if (macroInfo.getMacroTerminator() == Pdf417MacroTerminator.AUTO
                && macroInfo.getColumns() >= 0
                && macroInfo.getRows() >= 1
                && macroInfo.getColumns() == macroInfo.getRows() - 1) {
            codewords.addItem(MACRO_TERMINATOR);
        }
        if (macroInfo.getMacroTerminator() == Pdf417MacroTerminator.SET) {
            codewords.addItem(MACRO_TERMINATOR);
        }

        return codewords;
    }

    /**
     * Encode a segment in numeric mode without a leading numeric latch
     *
     * @param segment the digits to encode
     * @return              integer enumerable representation
     */
    private static GenericEnumerable<Integer> encodeNumericSegment(String segment) {
        // Only a leading 902 is removed, so the field's digits follow its field code directly. An
        // empty result is returned unchanged.
        CodewordList encodedSegment = new Pdf417Encoder(segment, EncodingMode.NUMERIC).encode();
        if (encodedSegment.size() > 0 && encodedSegment.getItem(0) == NUMERIC_LATCH) {
            encodedSegment.removeAt(0);
        }
        return encodedSegment;
    }

    /**
     * Encode an integer into base-900 codewords
     *
     * @param value the integer to encode
     * @return          the list of base-900 codewords
     */
    private static GenericEnumerable<Integer> encodeBase900(int value) {
        if (value == 0) {
            GenericList2<Integer> groups = new GenericList2<Integer>();
            groups.add(0);
            return groups;
        }
        GenericList2<Integer> groups = new GenericList2<Integer>();
        // Remainders come out least significant first and are reversed at the end. For 1801 the
        // loop yields 1 and then 2, giving [2, 1], since 2*900+1 = 1801.
        while (value != 0) {
            groups.add(value % 900);
            value /= 900;
        }
        groups.reverse();
        return groups;
    }


}
