/*
 * Decodes a string of '0' and '1' characters that holds composite-symbol compaction data into
 * text. decode hands the bits to decodeSegment, which uses the leading bits to pick a numeric,
 * structured or GS1 segment decoder. Each of those writes its own header text and then runs
 * decodeCompactionModes. That method is a state machine: a Pair holds the unread bits in first and
 * the decoded text in second, and each mode method consumes bits, appends output and returns the
 * next mode until no bits remain. Mode methods stop decoding by clearing first when too few bits
 * are left, and the alphanumeric and ISO646 decoders throw BarCodeException on codes they do not
 * map.
 */
package com.aspose.python.barcode.internal.composite;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CompactionDecoder {
    /**
     * Char 29 (GS) is what the mode decoders emit as a field separator. decode passes it to the
     * GS1 parser as the separator, and decodeCompactionModes strips trailing copies of it.
     */
    protected static final char groupSeparator = (char) 29;
    /**
     * The latch marker is emitted by ISO646 code 253 and alphanumeric code 63. It lies above every
     * character the mode decoders produce, so decode can split on it.
     */
    protected static final char latchMarker = (char) 511;
    /**
     * Sixteen letters indexed by the 4-bit value read in the non-'11111' branch of
     * decodeGs1Segment; for example, index 2 gives 'H'.
     */
    protected static final char[] alphaMap = new char[]{'B', 'D', 'H', 'I', 'J', 'K', 'L', 'N', 'P', 'Q', 'R', 'S', 'T', 'V', 'W', 'Z'};

    // Decode the compaction
    public static String decode(String data) {
        String decode = "";

        // The decoded segment is split at each latch marker, and the markers are dropped. Each
        // piece that Gs1Helper parses as an element string with GS as separator is replaced by the
        // parsed form; other pieces are kept as they are. The pieces are then joined in order.
        String[] segments = StringHelper.splitChar(decodeSegment(data), latchMarker);
        for (int i = 0; i < segments.length; i++) {
            String segment = segments[i];
            String[] outData = new String[] {""};
            if (Gs1Helper.tryParseElementString(segments[i], new char[] {groupSeparator}, false, outData)) {
                segment = outData[0];
            }

            decode = StringHelper.concat2(decode, segment);
        }

        return decode;
    }

    // Decodes a segment
    protected static String decodeSegment(String data) {
        // Prefixes are tested in the order '0', '10', '11' and removed before dispatch, so '0101'
        // goes to the numeric decoder as '101'. Any other start, including an empty string, yields
        // the empty string.
        if (StringHelper.startsWith(data, "0")) {
            return decodeNumericSegment(StringHelper.removeRange(data, 0, 1));
        }

        if (StringHelper.startsWith(data, "10")) {
            return decodeStructuredSegment(StringHelper.removeRange(data, 0, 2));
        }

        if (StringHelper.startsWith(data, "11")) {
            return decodeGs1Segment(StringHelper.removeRange(data, 0, 2));
        }

        // Other segment types are not decoded
        return StringHelper.empty;
    }

    // Decodes a numeric segment
    protected static String decodeNumericSegment(String data) {
        return decodeCompacted(data);
    }

    // Decodes a structured segment
    protected static String decodeStructuredSegment(String data) {
        String segment = "";

        // Fewer than two bits cannot hold either header form, so nothing is decoded.
        if (data.length() < 2) {
            return segment;
        }

        // Check the header of the segment
        String compaction;

        // A '11' header means the compacted data follows at once. Otherwise the first 16 bits pack
        // a file ID, a segment count and an index. The next bit picks the prefix, '11' for bit 0
        // or '17' for bit 1, and the header is that prefix followed by the three values, each
        // padded to two characters.
        if (!StringHelper.startsWith(data, "11")) {
            // Parse the data for the indirect file
            int number = ObjectConverter.parseInt32(StringHelper.substringRange(data, 0, 16), 2);
            String reference = StringHelper.removeRange(data, 0, 16);

            // For example, number 1000 gives fileID 1000/384 = 2, segmentCount 232/32 + 1 = 8 and
            // substring 1000%32 = 8.
            int fileID = number / 384;
            int segmentCount = number % 384 / 32 + 1;
            int substring = number % 32;
            String indicate = StringHelper.startsWith(reference, "0") ? "11" : "17";

            compaction = StringHelper.removeRange(reference, 0, 1);
            segment = StringHelper.concat2(segment, StringHelper.format("{0}{1}{2}{3}",
                    new Object[]{indicate, StringHelper.padRight(DigitFormat.toText(fileID), 2, '0'),
                    StringHelper.padRight(DigitFormat.toText(segmentCount), 2, '0'),
                    StringHelper.padRight(DigitFormat.toText(substring), 2, '0')}));
        } else {
            compaction = StringHelper.removeRange(data, 0, 2);
        }

        // Decode the remaining data which is compacted
        String compacted = decodeCompacted(compaction);

        if (StringHelper.isNullOrEmpty(compacted)) {
            return segment;
        }

        // Data that does not begin with GS is prefixed with '10'; a leading GS is dropped instead.
        if (groupSeparator != compacted.charAt(0)) {
            segment = StringHelper.concat2(segment, StringHelper.concatAll(new String[]{"10", compacted}));
        } else {

            segment = StringHelper.concat2(segment, StringHelper.removeRange(compacted, 0, 1));
        }

        return segment;
    }

    // Decodes a GS1 segment
    protected static String decodeGs1Segment(String data) {
        String identification = "";

        // Shorter input yields the empty string. Past this check the output always starts with
        // '90', even if the later length check stops decoding early.
        if (data.length() < 5) {
            return identification;
        }

        identification = StringHelper.concat2(identification, "90");

        // Read the Identification Data Format
        int format = 0;
        String format2;

        // The format bits choose the starting mode passed to decodeCompactionModes: '0' gives 1
        // (alphanumeric), '10' gives 0 (numeric) and '11' gives 3 (alpha).
        if (StringHelper.startsWith(data, "0")) {
            format = 1;
            format2 = StringHelper.removeRange(data, 0, 1);
        } else {
            if (StringHelper.startsWith(data, "10")) {
                format = 0;
            }
            if (StringHelper.startsWith(data, "11")) {
                format = 3;
            }

            format2 = StringHelper.removeRange(data, 0, 2);
        }

        // Determine the application identifier for some formats
        String aident = StringHelper.empty;
        // The next bits choose an application identifier that is inserted later. '0' means none
        // and consumes one bit; '10' gives '21' and '11' gives '8004', each consuming two bits.
        if (StringHelper.startsWith(format2, "0")) {
            format2 = StringHelper.removeRange(format2, 0, 1);
        } else {
            if (StringHelper.startsWith(format2, "10")) {
                aident = "21";
            }
            if (StringHelper.startsWith(format2, "11")) {
                aident = "8004";
            }
            format2 = StringHelper.removeRange(format2, 0, 2);
        }

        // Extract the Application Identifier
        if (format2.length() < 5) {
            return identification;
        }

        String compacted;
        int characterCode;

        // After the escape '11111' come a 10-bit number, appended only if nonzero, and a 5-bit
        // letter offset from 'A'. Otherwise a 5-bit number, appended only if nonzero, is followed
        // by a 4-bit index into alphaMap. For example, bits '00011' then '0010' append '3' and
        // alphaMap[2] = 'H', giving '903H'.
        if (StringHelper.startsWith(format2, "11111")) {
            format2 = StringHelper.removeRange(format2, 0, 5);

            characterCode = ObjectConverter.parseInt32(StringHelper.substringRange(format2, 0, 10), 2);
            format2 = StringHelper.removeRange(format2, 0, 10);
            if (0 < characterCode) {
                identification = StringHelper.concat2(identification, DigitFormat.toText(characterCode));
            }

            characterCode = ObjectConverter.parseInt32(StringHelper.substringRange(format2, 0, 5), 2);
            compacted = StringHelper.removeRange(format2, 0, 5);

            identification = StringHelper.concat2(identification, CharHelper.charToString((char) (characterCode + 65)));
        } else {
            characterCode = ObjectConverter.parseInt32(StringHelper.substringRange(format2, 0, 5), 2);
            format2 = StringHelper.removeRange(format2, 0, 5);
            if (0 < characterCode) {
                identification = StringHelper.concat2(identification, DigitFormat.toText(characterCode));
            }

            characterCode = ObjectConverter.parseInt32(StringHelper.substringRange(format2, 0, 4), 2);

            compacted = StringHelper.removeRange(format2, 0, 4);
            identification = StringHelper.concat2(identification, CharHelper.charToString(alphaMap[characterCode]));
        }

        // Decode the compacted data
        String compdata = decodeCompactionModes(compacted, format);

        // Append the application identifier
        if (!StringHelper.isNullOrEmpty(aident)) {
            // The identifier goes right after the first GS, so compdata '12<GS>34' with aident
            // '21' becomes '12<GS>2134'. If there is no GS, nothing is inserted.
            int gsIndex = StringHelper.indexOfChar(compdata, groupSeparator);
            if (0 <= gsIndex) {
                compdata = StringHelper.insertAt(compdata, gsIndex + 1, aident);
            }
        }
        identification = StringHelper.concat2(identification, compdata);

        return identification;
    }

    // Convert compacted data into a string (for indirect)
    protected static String decodeCompacted(String data) {
        // all compactions start in numeric mode
        return decodeCompactionModes(data, CompactionMode.numericMode);
    }

    // Decode string using compaction modes
    protected static String decodeCompactionModes(String data, int compaction) {
        // Null or empty input yields the empty string without entering the loop.
        if (StringHelper.isNullOrEmpty(data)) {
            return StringHelper.empty;
        }

        // Start in the given compaction mode
        int mode = compaction;
        // first holds the unread bits and second accumulates the output; every mode method mutates
        // this pair in place.
        Pair<String, String> remain = new Pair<String, String>(data, "");

        // Decode until there is no data left
        while (0 < remain.first.length()) {
            // Decode according to the compaction mode.
            switch (mode) {
                case CompactionMode.numericMode:
                    mode = decodeNumeric(remain);
                    break;
                case CompactionMode.alphaNumericMode:
                    mode = decodeAlphanumeric(remain);
                    break;
                case CompactionMode.iso646Mode:
                    mode = decodeIso646(remain);
                    break;
                case CompactionMode.alphaMode:
                    mode = decodeAlpha(remain);
                    break;
                // An int outside the four CompactionMode values throws; decodeGs1Segment only
                // passes 0, 1 or 3.
                default:
                    throw new BarCodeException("Unknown compaction mode.");
            }
        }

        // Remove the trailing group separators
        String finalData = remain.second;
        // Trailing GS characters are removed one at a time, so '5<GS><GS>' becomes '5'. Output
        // made only of GS characters becomes the empty string.
        if (!StringHelper.isNullOrEmpty(finalData)) {
            while (groupSeparator == finalData.charAt(finalData.length() - 1)) {
                finalData = StringHelper.removeRange(finalData, finalData.length() - 1, 1);

                if (StringHelper.isNullOrEmpty(finalData)) {
                    return finalData;
                }
            }
        }

        return finalData;
    }

    // Decode the numeric mode
    protected static int decodeNumeric(Pair<String, String> remain) {
        // Fewer than four bits end decoding with nothing emitted; clearing first is what stops the
        // loop in decodeCompactionModes.
        if (remain.first.length() < 4) {
            // Terminate decoding due to insufficient data
            remain.first = "";
            return CompactionMode.numericMode;
        }

        int number;
        // '0000' is the latch to alphanumeric mode. Because it is checked before the 7-bit case,
        // any 7-bit value that reaches the subtraction below is at least 8, so number never goes
        // negative.
        if (StringHelper.startsWith(remain.first, "0000")) {
            // Change to alphanumeric mode
            remain.first = StringHelper.removeRange(remain.first, 0, 4);
            return CompactionMode.alphaNumericMode;
        } else if (4 <= remain.first.length() && remain.first.length() < 7) {
            // Get the last numeric digit (unusual case)
            number = ObjectConverter.parseInt32(StringHelper.substringRange(remain.first, 0, 4), 2);
            // With 4 to 6 bits left, only a final single digit fits. The 4-bit value minus one is
            // appended unless the value is zero, so '1010' = 10 gives '9', and decoding then ends.
            if (0 != number) {
                number--;
                remain.second = StringHelper.concat2(remain.second, DigitFormat.toText(number));
            }

            remain.first = "";
            return CompactionMode.numericMode;
        } else if (7 <= remain.first.length()) {
            // Extract the two numeric digits
            number = ObjectConverter.parseInt32(StringHelper.substringRange(remain.first, 0, 7), 2);
            remain.first = StringHelper.removeRange(remain.first, 0, 7);

            number -= 8;

            remain.second = StringHelper.concat2(remain.second,
                    StringHelper.concatAll(new String[]{toDigit(number / 11), toDigit(number % 11)}));

            return CompactionMode.numericMode;
        }

        remain.first = "";
        return CompactionMode.numericMode;
    }

    /**
     * Digit values 0 to 9 become their decimal text, and 10 becomes the group separator.
     */
    protected static String toDigit(int number) {
        return number < 10 ? DigitFormat.toText(number) : CharHelper.charToString(groupSeparator);
    }

    // Decode the alphanumeric mode
    protected static int decodeAlphanumeric(Pair<String, String> remain) {
        // Fewer than three bits end decoding, and '000' latches back to numeric mode.
        if (remain.first.length() < 3) {
            // Exit due to insufficient data
            remain.first = "";
            return CompactionMode.alphaNumericMode;
        }
        if (StringHelper.startsWith(remain.first, "000")) {
            // Change to numeric mode
            remain.first = StringHelper.removeRange(remain.first, 0, 3);
            return CompactionMode.numericMode;
        } else if (StringHelper.startsWith(remain.first, "1")) {
            // A leading '1' means a 6-bit code from 32 to 63, and every value in that range is
            // mapped below; fewer than six bits end decoding.
            if (remain.first.length() < 6) {
                // Exit due to insufficient data
                remain.first = "";
                return CompactionMode.alphaNumericMode;
            }

            // Get the six bits
            int code = ObjectConverter.parseInt32(StringHelper.substringRange(remain.first, 0, 6), 2);
            remain.first = StringHelper.removeRange(remain.first, 0, 6);

            // Check if this is a digit so adjust offset
            if (32 <= code && code <= 57) {
                return emitOffset(remain, code, 33, CompactionMode.alphaNumericMode);
            } else if (58 == code) {
                return emitChar(remain, '*', CompactionMode.alphaNumericMode);
            } else if (59 == code) {
                return emitChar(remain, ',', CompactionMode.alphaNumericMode);
            } else if (60 == code) {
                return emitChar(remain, '-', CompactionMode.alphaNumericMode);
            } else if (61 == code) {
                return emitChar(remain, '.', CompactionMode.alphaNumericMode);
            } else if (62 == code) {
                return emitChar(remain, '/', CompactionMode.alphaNumericMode);
            } else if (63 == code) {
                return emitChar(remain, latchMarker, CompactionMode.numericMode);
            }
        } else {
            // Get the five bits
            if (remain.first.length() < 5) {
                // exit due to insufficient data
                remain.first = "";
                return CompactionMode.alphaNumericMode;
            }

            // Get the five bit pattern
            String bits = StringHelper.substringRange(remain.first, 0, 5);
            int pattern = ObjectConverter.parseInt32(bits, 2);
            remain.first = StringHelper.removeRange(remain.first, 0, 5);

            if ("01111".equals(bits)) {
                // emit the group separator and return to numeric mode
                remain.second = StringHelper.concat2(remain.second, NumberUtil.fromChar(groupSeparator));
                return CompactionMode.numericMode;
            } else if ("00100".equals(bits)) {
                // switch to ISO646 mode
                return CompactionMode.iso646Mode;
            } else if (5 <= pattern && pattern <= 14) {
                return emitOffset(remain, pattern, 43, CompactionMode.alphaNumericMode);
            }
        }

        throw new BarCodeException("Error in Alphanumeric decoding");
    }

    // Decode the ISO646 mode
    protected static int decodeIso646(Pair<String, String> remain) {
        // Fewer than three bits end decoding, and '000' latches numeric, as in alphanumeric mode.
        if (remain.first.length() < 3) {
            remain.first = StringHelper.empty;
            return CompactionMode.iso646Mode;
        }
        if (StringHelper.startsWith(remain.first, "000")) {
            // change to numeric mode
            remain.first = StringHelper.removeRange(remain.first, 0, 3);
            return CompactionMode.numericMode;
        } else {
            // get the five bits
            if (remain.first.length() < 5) {
                // exit as there is insufficient data
                remain.first = StringHelper.empty;
                return CompactionMode.iso646Mode;
            }

            // get the five bit pattern
            String bits = StringHelper.substringRange(remain.first, 0, 5);
            int pattern = ObjectConverter.parseInt32(bits, 2);

            // The first five bits pick the code length. Values up to 15 are 5-bit codes with the
            // alphanumeric meanings, except that '00100' latches back to alphanumeric. Values 16
            // to 28 start a 7-bit code and 29 to 31 an 8-bit code.
            if (pattern <= 15) {
                remain.first = StringHelper.removeRange(remain.first, 0, 5);

                if ("01111".equals(bits)) {
                    // emit the group separator and return to numeric mode
                    remain.second = StringHelper.concat2(remain.second, NumberUtil.fromChar(groupSeparator));
                    return CompactionMode.numericMode;
                } else if ("01111".equals(bits)) {
                    remain.second = StringHelper.concat2(remain.second, NumberUtil.fromChar(groupSeparator));
                    return CompactionMode.numericMode;
                } else if ("00100".equals(bits)) {
                    // switch to alphanumeric mode
                    return CompactionMode.alphaNumericMode;
                } else if (5 <= pattern && pattern <= 14) {
                    return emitOffset(remain, pattern, 43, CompactionMode.iso646Mode);
                }
            } else if (15 < pattern && pattern <= 28) {
                // A 7-bit code whose top five bits are 16 to 28 lies in 64 to 115. Codes 64 to 89
                // plus 1 give 'A' to 'Z', and 90 to 115 plus 7 give 'a' to 'z', e.g. 90 + 7 = 97 =
                // 'a'.
                if (remain.first.length() < 7) {
                    // exit as there is insufficient data
                    remain.first = StringHelper.empty;
                    return CompactionMode.iso646Mode;
                }

                int code = ObjectConverter.parseInt32(StringHelper.substringRange(remain.first, 0, 7), 2);
                remain.first = StringHelper.removeRange(remain.first, 0, 7);

                // latin upper case (A-Z)
                if (64 <= code && code <= 89) {
                    return emitOffset(remain, code, 1, CompactionMode.iso646Mode);
                }

                // latin lower case (a-z)
                if (90 <= code && code <= 115) {
                    return emitOffset(remain, code, 7, CompactionMode.iso646Mode);
                }
            } else if (28 < pattern) {
                if (remain.first.length() < 8) {
                    // exit as there is insufficient data
                    remain.first = StringHelper.empty;
                    return CompactionMode.iso646Mode;
                }

                // An 8-bit code whose top five bits are 29 to 31 lies in 232 to 255. Codes 232 to
                // 252 map to punctuation and space, and 253 emits the latch marker and latches
                // numeric. Any other value falls through to the exception.
                int code = ObjectConverter.parseInt32(StringHelper.substringRange(remain.first, 0, 8), 2);
                remain.first = StringHelper.removeRange(remain.first, 0, 8);

                // basic ISO646
                if (232 == code) {
                    return emitChar(remain, '!', CompactionMode.iso646Mode);
                } else if (233 == code) {
                    return emitChar(remain, '"', CompactionMode.iso646Mode);
                } else if (234 == code) {
                    return emitChar(remain, '%', CompactionMode.iso646Mode);
                } else if (235 == code) {
                    return emitChar(remain, '&', CompactionMode.iso646Mode);
                } else if (236 == code) {
                    return emitChar(remain, '\'', CompactionMode.iso646Mode);
                } else if (237 == code) {
                    return emitChar(remain, '(', CompactionMode.iso646Mode);
                } else if (238 == code) {
                    return emitChar(remain, ')', CompactionMode.iso646Mode);
                } else if (239 == code) {
                    return emitChar(remain, '*', CompactionMode.iso646Mode);
                } else if (240 == code) {
                    return emitChar(remain, '+', CompactionMode.iso646Mode);
                } else if (241 == code) {
                    return emitChar(remain, ',', CompactionMode.iso646Mode);
                } else if (242 == code) {
                    return emitChar(remain, '-', CompactionMode.iso646Mode);
                } else if (243 == code) {
                    return emitChar(remain, '.', CompactionMode.iso646Mode);
                } else if (244 == code) {
                    return emitChar(remain, '/', CompactionMode.iso646Mode);
                } else if (245 == code) {
                    return emitChar(remain, ':', CompactionMode.iso646Mode);
                } else if (246 == code) {
                    return emitChar(remain, ';', CompactionMode.iso646Mode);
                } else if (247 == code) {
                    return emitChar(remain, '<', CompactionMode.iso646Mode);
                } else if (248 == code) {
                    return emitChar(remain, '=', CompactionMode.iso646Mode);
                } else if (249 == code) {
                    return emitChar(remain, '>', CompactionMode.iso646Mode);
                } else if (250 == code) {
                    return emitChar(remain, '?', CompactionMode.iso646Mode);
                } else if (251 == code) {
                    return emitChar(remain, '_', CompactionMode.iso646Mode);
                } else if (252 == code) {
                    return emitChar(remain, ' ', CompactionMode.iso646Mode);
                } else if (253 == code) {
                    return emitChar(remain, latchMarker, CompactionMode.numericMode);
                }
            }
        }

        throw new BarCodeException("Error in ISO646 decoding");
    }

    // Decode the Alpha mode
    protected static int decodeAlpha(Pair<String, String> remain) {
        // Fewer than five bits end decoding, and '11111' emits GS and latches numeric.
        if (remain.first.length() < 5) {
            // exit due to insufficient data
            remain.first = StringHelper.empty;
            return CompactionMode.alphaMode;
        }

        if (StringHelper.startsWith(remain.first, "11111")) {
            // emit the group separator and return to numeric mode
            remain.first = StringHelper.removeRange(remain.first, 0, 5);
            remain.second = StringHelper.concat2(remain.second, NumberUtil.fromChar(groupSeparator));
            return CompactionMode.numericMode;
        } else {
            // get the 5 bit value
            int pattern = ObjectConverter.parseInt32(StringHelper.substringRange(remain.first, 0, 5), 2);

            // 5-bit values 0 to 25 plus 65 give 'A' to 'Z'. Values 26 to 30 instead start a 6-bit
            // code from 52 to 61, and subtracting 4 gives '0' to '9', e.g. '110100' = 52 gives
            // '0'.
            if (pattern < 26) {
                remain.first = StringHelper.removeRange(remain.first, 0, 5);
                return emitOffset(remain, pattern, 65, CompactionMode.alphaMode);
            } else {
                int code = ObjectConverter.parseInt32(StringHelper.substringRange(remain.first, 0, 6), 2);
                remain.first = StringHelper.removeRange(remain.first, 0, 6);
                return emitOffset(remain, code, -4, CompactionMode.alphaMode);
            }
        }
    }

    // Output character and return
    protected static int emitChar(Pair<String, String> remain, char node, int mode) {
        remain.second = StringHelper.concat2(remain.second, NumberUtil.fromChar(node));

        return mode;
    }

    // Output offset and return
    protected static int emitOffset(Pair<String, String> remain, int code, int offset, int mode) {
        // code + offset is cast straight to a char, so the offset alone sets the character range,
        // e.g. pattern 5 with offset 43 gives 48 = '0'.
        remain.second = StringHelper.concat2(remain.second, NumberUtil.fromChar((char) (code + offset)));

        return mode;
    }

    /**
     * Int constants that serve as the states of decodeCompactionModes. The static block registers
     * their names with EnumBase, and the private constructor prevents instances.
     */
    protected final static class CompactionMode extends EnumBase {
        public static final int numericMode = 0;
        public static final int alphaNumericMode = 1;
        public static final int iso646Mode = 2;
        public static final int alphaMode = 3;

        static {
            com.aspose.python.barcode.internal.arrays.EnumBase.register(new PlainInfo(CompactionMode.class, Integer.class) {
                {
                    addValue("Numeric", 0L);
                    addValue("AlphaNumeric", 1L);
                    addValue("ISO646", 2L);
                    addValue("Alpha", 3L);
                }
            });
        }

        private CompactionMode() {

        }
    }
}
