/*
 * Turns a string of '0' and '1' characters from a DataBar Expanded data field into a GS1-style
 * element string. decodeWithFlag drives the flow: parseHeader splits off a leading flag bit and a
 * variable-length method code, decodeByMethod hands the remaining bits to a fixed-layout decoder
 * for that code, and normalizeData tidies the text. Several decoders first read a 40-bit GTIN
 * block through decodeGtinHeader, and those with trailing general data pass the leftover bits to
 * decodeCompaction. decodeCompaction runs a three-mode state machine in which each mode method
 * consumes bits from the first slot of a shared Pair, appends text to its second slot and returns
 * the next mode. Every method is static, and no mutable state is shared between calls.
 */
package com.aspose.python.barcode.internal.decoding2;

import static com.aspose.python.barcode.internal.arrays.StringHelper.empty;
import static com.aspose.python.barcode.internal.arrays.StringHelper.format;
import static com.aspose.python.barcode.internal.arrays.StringHelper.isNullOrEmpty;
import static com.aspose.python.barcode.internal.arrays.StringHelper.padRight;
import static com.aspose.python.barcode.internal.arrays.StringHelper.removeRange;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.BarCodeReaderException;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.tuples.Triple;

/**
 * Decodes the binary data field of DataBar Expanded symbols into element strings.
 */
public class DataBarExpandedDecoder {

    /**
     * Separator written into decoded text for the FNC1 codes and for the value 10 in a numeric
     * pair. decodeCompaction strips it from the end, and normalizeData removes it when
     * element-string parsing fails.
     */
    protected static final char NEWLINE_CHAR = '\n';

    /**
     * Modes of decodeCompaction's state machine. Decoding always starts in Numeric, and each mode
     * method returns the mode for the next step.
     */
    protected enum Mode {
        Numeric,
        AlphaNumeric,
        ISO646
    }

    /**
     * Returns the header's first bit as the flag, together with the decoded and normalized text.
     * The length guard runs before parseHeader reads charAt(0). The flag comes straight from
     * parseHeader and is returned even when decoding produced empty text, because decodeByMethod
     * reports failure only as an empty string.
     */
    public static Pair<Boolean, String> decodeWithFlag(String dataFiledBinaryData, Boolean segmentsInLines) {
        // Shorter data fields are not supported
        if (dataFiledBinaryData.length() < 36)
            return new Pair<Boolean, String>(false, empty);

        Triple<Boolean, String, String> resHeader = parseHeader(dataFiledBinaryData);
        boolean res = resHeader.first;
        // After the flag, any run of '0' and '1' of length four or more matches one of
        // parseHeader's prefixes. An empty method code therefore arises only when the bits contain
        // other characters.
        if (isNullOrEmpty(resHeader.second)) {
            return new Pair<Boolean, String>(false, empty);
        }

        String decoded = decodeByMethod(resHeader.second, resHeader.third);
        String resData = normalizeData(decoded, segmentsInLines);

        return new Pair<Boolean, String>(res, resData);
    }

    /**
     * Tries to parse the text as a GS1 element string with Gs1Helper, first as given and then with
     * every newline removed, and returns the first successful parse. If both attempts fail or
     * throw, it falls back to the raw text with all newlines removed.
     */
    protected static String normalizeData(String data, boolean segmentsInLines) {
        try {
            String[] parsed = {null};
            // The one-element array serves as an out parameter that receives the parsed text.
            boolean tryParse = Gs1Helper.tryParseElementString(data, new char[]{}, false, parsed);
            String result = parsed[0];
            if (tryParse) return result;

            // The retry works on the text without the newline separators produced by
            // decodeCompaction.
            String withoutNewlines = StringHelper.replaceString(data, CharHelper.charToString(NEWLINE_CHAR), "");
            String[] parsedWithoutNewlines = {result};
            tryParse = Gs1Helper.tryParseElementString(withoutNewlines, new char[]{}, false, parsedWithoutNewlines);
            result = parsedWithoutNewlines[0];
            if (tryParse) return result;
        } catch (Throwable t) {
            new Exception(t.getMessage(), t);
        }

        // Parsing as element string failed: return the data without separators
        if (segmentsInLines) {
            return StringHelper.replaceString(data, CharHelper.charToString(NEWLINE_CHAR), "");
        } else {
            return StringHelper.replaceString(data, CharHelper.charToString(NEWLINE_CHAR), "");
        }
    }

    /**
     * Reads character 0 as a flag, then matches the method code by prefix. "1" takes one bit, "00"
     * two, "010" four, "0110" five and "0111" seven, so a code includes bits beyond its matched
     * prefix. Example: after the flag, "0100..." gives method "0100", and "01101..." gives
     * "01101". Returns the flag, the method code and the remaining bits.
     */
    protected static Triple<Boolean, String, String> parseHeader(String data) {
        boolean r1 = (data.charAt(0) == '1') ? true : false;
        String binaryData = removeRange(data, 0, 1);
        String outMethodCoding = "";
        String outPackedDataField = "";

        if (binaryData.startsWith("1")) {
            outMethodCoding = binaryData.substring(0, 1);
            outPackedDataField = removeRange(binaryData, 0, 1);
        } else if (binaryData.startsWith("00")) {
            outMethodCoding = binaryData.substring(0, 2);
            outPackedDataField = removeRange(binaryData, 0, 2);
        } else if (binaryData.startsWith("010")) {
            // Four bits are read here, so the code is either "0100" or "0101".
            outMethodCoding = binaryData.substring(0, 4);
            outPackedDataField = removeRange(binaryData, 0, 4);
        } else if (binaryData.startsWith("0110")) {
            outMethodCoding = binaryData.substring(0, 5);
            outPackedDataField = removeRange(binaryData, 0, 5);
        } else if (binaryData.startsWith("0111")) {
            // Seven bits are read here, giving "0111000" through "0111111", the codes accepted by
            // decodeSevenBitSubmode's switch.
            outMethodCoding = binaryData.substring(0, 7);
            outPackedDataField = removeRange(binaryData, 0, 7);
        }

        // Example: with flag '0', code "00" and two dropped bits, the payload starts at character
        // 5 of the input.
        if (outMethodCoding.equals("1") || outMethodCoding.equals("00") || outMethodCoding.equals("01100") || outMethodCoding.equals("01101")) {
        // these methods have two further bits that are skipped
            outPackedDataField = removeRange(outPackedDataField, 0, 2);
        }

        return new Triple<Boolean, String, String>(r1, outMethodCoding, outPackedDataField);
    }

    protected static String decodeByMethod(String methodCoding, String packedDataField) {
        // Any Exception raised by a decoder becomes empty text. This covers a
        // BarCodeReaderException for a short field, a BarCodeException from compaction, and any
        // error from slicing or parsing bits. Callers therefore see failure only as an empty
        // result.
        try {
            if (methodCoding.equals("") || methodCoding.equals("") || methodCoding.equals("") || methodCoding.equals("")
                    || methodCoding.equals("") || methodCoding.equals("") || methodCoding.equals("") || methodCoding.equals(""))
                return decodeSevenBitSubmode(methodCoding, packedDataField);
            if (methodCoding.equals("0100"))
                return decodeMeasuredWeight(packedDataField);
            if (methodCoding.equals("0101"))
                return decodeMeasuredWeightLimit(packedDataField);
            if (methodCoding.equals("01100"))
                return decodeSingleAmount(packedDataField);
            if (methodCoding.equals("01101"))
                return decodeAmountLong(packedDataField);
            if (methodCoding.equals("1"))
                return decodeGtinAndGeneral(packedDataField);
            if (methodCoding.equals("00"))
                return decodeUnprefixed(packedDataField);
        } catch (Exception e) {
            return empty;
        }
        return empty;
    }

    /**
     * Needs at least 44 bits: a 4-bit lead value followed by four 10-bit groups. Builds 13 digits,
     * appends the check character from the DATABAR_EXPANDED checksum calculator (nothing if the
     * factory or calculator yields null), adds the prefix "01" and appends whatever
     * decodeCompaction makes of the remaining bits.
     */
    protected static String decodeGtinAndGeneral(String packedDataField) {
        String res = empty;
        if (packedDataField.length() < 44) {
            throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Databar Expanded - unexpected packed data field for method coding = 1.");
        }
        // The 4-bit lead value ranges over 0..15. Only 0..9 give a single character, while 10..15
        // give two, and the length check below then returns empty.
        int dataField10b = ObjectConverter.parseInt32(packedDataField.substring(0, 4), 2);
        res += Integer.toString(dataField10b);
        packedDataField = removeRange(packedDataField, 0, 4);

        // Each group yields a value of 0..1023 that padRight brings to three characters. Values of
        // 1000 and above produce four characters.
        for (int i = 4; i > 0; i--) {
            dataField10b = ObjectConverter.parseInt32(packedDataField.substring(0, 10), 2);
            packedDataField = removeRange(packedDataField, 0, 10);
            res += padRight(Integer.toString(dataField10b), 3, '0');
        }

        // 13 is one lead character plus 4 groups of 3. For example, a group value of 1000 makes 14
        // characters, and the method returns empty without running compaction.
        if (res.length() != 13) return empty;
        String checkDigit = empty;
        ChecksumCalculator calculator = new ChecksumFactory().forDecodeType(DecodeType.DATABAR_EXPANDED, res);
        if (calculator != null) {
            String checksum = calculator.calculate();
            if (checksum != null)
                checkDigit = checksum;
        }
        res += checkDigit;
        res = ("01" + res);

        // packedDataField no longer holds the 44 consumed bits, so only the trailing general data
        // is compacted.
        return (res + decodeCompaction(packedDataField));
    }

    /**
     * Has no fixed fields, so all bits after the header go through compaction. An empty payload
     * throws, and decodeByMethod turns that into empty text.
     */
    protected static String decodeUnprefixed(String packedDataField) {
        String res = empty;
        if (isNullOrEmpty(packedDataField)) {
            throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Databar Expanded - unexpected packed data field for method coding = 00.");
        }
        return (res + decodeCompaction(packedDataField));
    }

    /**
     * 42 bits are required: 40 for the GTIN block and 2 for a digit 0..3 that is appended after
     * "392". Any remaining bits are compacted.
     */
    protected static String decodeSingleAmount(String packedDataField) {
        String res = empty;
        if (packedDataField.length() < 42) {
            throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Databar Expanded - unexpected packed data field for method coding = 01100.");
        }
        res += decodeGtinHeader(packedDataField);
        // decodeGtinHeader only reassigns its own parameter, so the caller must drop the 40
        // consumed bits itself.
        String dataField1 = removeRange(packedDataField, 0, 40);
        int dataField2 = ObjectConverter.parseInt32(dataField1.substring(0, 2), 2);
        packedDataField = removeRange(dataField1, 0, 2); /* Bits remained after decoding of GTIN header, which shall be further processed as compaction symbols */
        res += format("392{0}", new Object[]{Integer.valueOf(dataField2)});
        return res + decodeCompaction(packedDataField);
    }

    /**
     * 52 bits are required: 40 for the GTIN block, 2 for the digit after "393", and one 10-bit
     * group whose value 0..1023 is padded to three characters. The rest is compacted.
     */
    protected static String decodeAmountLong(String packedDataField) {
        String res = empty;
        if (packedDataField.length() < 52) {
            throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Databar Expanded - unexpected packed data field for method coding = 01101.");
        }
        res += decodeGtinHeader(packedDataField);
        String dataField1 = removeRange(packedDataField, 0, 40);
        int dataField2 = ObjectConverter.parseInt32(dataField1.substring(0, 2), 2);
        dataField1 = removeRange(dataField1, 0, 2);
        res += format("393{0}", new Object[]{Integer.valueOf(dataField2)});

        // The first 10 bit group of the rest belongs to the amount
        int dataField10b = ObjectConverter.parseInt32(dataField1.substring(0, 10), 2);
        dataField1 = removeRange(dataField1, 0, 10);
        res += padRight(Integer.toString(dataField10b), 3, '0');

        // The remaining bits are processed according to the compaction method
        return res + decodeCompaction(dataField1);
    }

    /**
     * 55 bits are required: 40 for the GTIN block and 15 for a weight. The value 0..32767 is
     * padded to six characters and written after "3103".
     */
    protected static String decodeMeasuredWeight(String packedDataField) {
        String res = empty;
        if (packedDataField.length() < 55) {
            throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Databar Expanded - unexpected packed data field for method coding = 0100.");
        }
        res += decodeGtinHeader(packedDataField);
        String dataField = removeRange(packedDataField, 0, 40);
        int dataField15b = ObjectConverter.parseInt32(dataField.substring(0, 15), 2);
        dataField = removeRange(dataField, 0, 15);

        // Convert decoded 15b to 6digit amount
        String amount = padRight(Integer.toString(dataField15b), 6, '0');
        res += "3103" + amount;

        return res;
    }

    /**
     * Uses the same 55-bit layout, but the 15-bit value also selects the prefix. A value of 10000
     * or more loses 10000 and gets "3203"; a smaller value gets "3202". Example: 12345 becomes
     * 2345 under "3203", while 9999 stays under "3202".
     */
    protected static String decodeMeasuredWeightLimit(String packedDataField) {
        String res = empty;
        if (packedDataField.length() < 55) {
            throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Databar Expanded - unexpected packed data field for method coding = 0101.");
        }
        res += decodeGtinHeader(packedDataField);
        String dataField = removeRange(packedDataField, 0, 40);
        int dataField15b = ObjectConverter.parseInt32(dataField.substring(0, 15), 2);
        dataField = removeRange(dataField, 0, 15);

        // Convert decoded 15b to 6digit amount
        boolean higher = (10000 <= dataField15b) ? true : false;
        if (higher)
            dataField15b -= 10000;

        String amount = padRight(Integer.toString(dataField15b), 6, '0');
        res += (higher ? ("3203" + amount) : ("3202" + amount));

        return res;
    }

    /**
     * The seven-bit code selects two prefixes. Its last bit picks "310" (0) or "320" (1) for the
     * weight, and its two bits before that pick "11", "13", "15" or "17" for the three-part field
     * that follows.
     */
    protected static String decodeSevenBitSubmode(String methodCoding, String packedDataField) {
        String res = empty;
        String ai1;
        String ai2;

        switch (methodCoding) {
            case "0111000":
                ai1 = "310";
                ai2 = "11";
                break;
            case "0111001":
                ai1 = "320";
                ai2 = "11";
                break;
            case "0111010":
                ai1 = "310";
                ai2 = "13";
                break;
            case "0111011":
                ai1 = "320";
                ai2 = "13";
                break;
            case "0111100":
                ai1 = "310";
                ai2 = "15";
                break;
            case "0111101":
                ai1 = "320";
                ai2 = "15";
                break;
            case "0111110":
                ai1 = "310";
                ai2 = "17";
                break;
            case "0111111":
                ai1 = "320";
                ai2 = "17";
                break;
            default:
                throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Databar Expanded - unexpected 7bits sub-mode.");
        }

        // 76 bits are required: 40 for the GTIN block, 20 for the weight and 16 for the three-part
        // field.
        if (packedDataField.length() < 76) {
            throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Databar Expanded - unexpected packed data field for method coding = 01 7 bits.");
        }

        res += decodeGtinHeader(packedDataField);
        String dataField = removeRange(packedDataField, 0, 40);
        int dataField20b = ObjectConverter.parseInt32(dataField.substring(0, 20), 2);
        dataField = removeRange(dataField, 0, 20);

        String weightAmount = padRight(Integer.toString(dataField20b), 6, '0');
        // The 20-bit weight (0..1048575) is padded to six characters. Its first character goes
        // directly after ai1, and the remaining characters follow, padded again to six.
        res += format("{0}{1}", new Object[]{ai1, Character.valueOf(weightAmount.charAt(0))}) + padRight(StringHelper.substringRange(weightAmount, 1, weightAmount.length() - 1), 6, '0');

        // A 16 bit value below 38400 is split into three two-digit fields
        int dataField16b = ObjectConverter.parseInt32(dataField.substring(0, 16), 2);
        // Example: 9000 gives 9000/384 = 23 with remainder 168, so 168/32+1 = 6 and 168%32 = 8.
        // The largest accepted value, 38399, gives 99, 12 and 31. At 38400 or more nothing is
        // appended.
        if (dataField16b < 38400) {
            int dataField16b2d = dataField16b / 384;
            int dataField16b2d2 = (dataField16b % 384) / 32 + 1;
            int dataField16b2d3 = (dataField16b % 384) % 32;

            dataField = removeRange(dataField, 0, 16);

            res += format("{0}{1}{2}{3}", new Object[]{ai2, padRight(Integer.toString(dataField16b2d), 2, '0'),
                    padRight(Integer.toString(dataField16b2d2), 2, '0'),
                    padRight(Integer.toString(dataField16b2d3), 2, '0')});
        }
        return res;
    }

    /**
     * Reads four 10-bit groups (40 bits), each padded to three characters. Computes a check
     * character over "9" followed by those characters and returns "019", the groups, and the
     * check. The check is left out when no calculator or checksum is available. The reassignment
     * of packedDataField stays local to this method.
     */
    protected static String decodeGtinHeader(String packedDataField) {
        String res = empty;
        int dataField10b;

        for (int i = 4; i > 0; i--) {
            dataField10b = ObjectConverter.parseInt32(packedDataField.substring(0, 10), 2);
            packedDataField = removeRange(packedDataField, 0, 10);
            res += padRight(Integer.toString(dataField10b), 3, '0');
        }

        String c = empty;
        ChecksumCalculator calculator = new ChecksumFactory().forDecodeType(DecodeType.DATABAR_EXPANDED, ("9" + res));
        if (calculator != null) {
            String checksum = calculator.calculate();
            if (checksum != null)
                c = checksum;
        }
        res += c; /* Attach check sign */
        res = ("019" + res);

        return res;
    }

    /**
     * Runs the mode machine until all input bits are used. Each step either consumes bits, clears
     * the input when too few remain for the current code, or throws, so the loop always ends. Null
     * or empty input gives empty output.
     */
    protected static String decodeCompaction(String data) {
        if (isNullOrEmpty(data))
            return empty;

        Mode mode = Mode.Numeric;
        // first holds the unread bits and second the decoded text. The mode methods change both
        // fields in place.
        Pair<String, String> decBuff = new Pair<String, String>(data, "");
        while (0 < decBuff.first.length()) {
            switch (mode) {
                case Numeric:
                    mode = decodeNumericMode(decBuff);
                    break;
                case AlphaNumeric:
                    mode = decodeAlphaMode(decBuff);
                    break;
                case ISO646:
                    mode = decodeIsoMode(decBuff);
                    break;
                default:
                    throw new BarCodeException("Unknown compaction mode.");
            }
        }

        // Strip trailing separators
        String res = decBuff.second;
        // Trailing newlines are dropped. The inner empty check stops the loop when the text held
        // only newlines, before charAt could run on an empty string.
        if (!isNullOrEmpty(res))
            while (NEWLINE_CHAR == res.charAt(res.length() - 1)) {
                res = removeRange(res, res.length() - 1, 1);
                if (isNullOrEmpty(res))
                    break;
            }

        return res;
    }

    /**
     * Fewer than 4 bits are discarded, and "0000" switches to alphanumeric mode. With 4 to 6 bits
     * left, a final 4-bit value v yields the digit v-1; for example, "1010" = 10 gives "9".
     */
    protected static Mode decodeNumericMode(Pair<String, String> decBuff) {
        if (decBuff.first.length() < 4) {
            decBuff.first = "";
            return Mode.Numeric;
        }

        if (decBuff.first.startsWith("0000")) {
            decBuff.first = removeRange(decBuff.first, 0, 4);
            return Mode.AlphaNumeric;
        }

        int followingDigits = 0;
        if (4 <= decBuff.first.length() && decBuff.first.length() < 7) {
            followingDigits = ObjectConverter.parseInt32(decBuff.first.substring(0, 4), 2);
            if (0 != followingDigits) {
                followingDigits -= 1;
                decBuff.second = decBuff.second + Integer.toString(followingDigits);
            }
            decBuff.first = "";
            return Mode.Numeric;
        }

        if (7 <= decBuff.first.length()) {
            // The 7-bit value is at least 8 here, because any smaller value starts with "0000" and
            // was handled above. Subtracting 8 leaves 0..119, which is split by quotient and
            // remainder of 11. Example: "1001011" = 75 becomes 67, giving 6 and 1, so "61"; 127
            // becomes 119, giving 10 and 9, so a newline then "9".
            followingDigits = ObjectConverter.parseInt32(decBuff.first.substring(0, 7), 2);
            decBuff.first = removeRange(decBuff.first, 0, 7);
            followingDigits -= 8;
            decBuff.second = decBuff.second + digitOrNewline((followingDigits / 11)) + digitOrNewline((followingDigits % 11));
            return Mode.Numeric;
        }

        decBuff.first = "";
        return Mode.Numeric;
    }

    /**
     * Inputs range over 0..10. Values 0..9 become that digit, and 10 becomes the newline
     * separator.
     */
    protected static String digitOrNewline(int value) {
        return (value < 10) ? Integer.toString(value) : Character.toString(NEWLINE_CHAR);
    }

    /**
     * "000" returns to numeric mode. A leading 1 reads a 6-bit value of 32..63: 32..57 plus 33
     * give 'A'..'Z', 58..62 map to punctuation, and 63 throws. Otherwise a 5-bit value of 4..15 is
     * read: "00100" switches to ISO646, "01111" emits a newline and returns to numeric mode, and
     * 5..14 plus 43 give '0'..'9'.
     */
    protected static Mode decodeAlphaMode(Pair<String, String> decBuff) {
        int decodedOffset, decodedChar;

        // Fewer than 3 bits are cleared, which ends decodeCompaction's loop.
        if (decBuff.first.length() < 3) {
            decBuff.first = "";
            return Mode.AlphaNumeric;
        }

        if (decBuff.first.startsWith("000")) {
            decBuff.first = removeRange(decBuff.first, 0, 3);
            return Mode.Numeric;
        }

        if (decBuff.first.startsWith("1")) {
            // A partial 6-bit code at the end is discarded.
            if (decBuff.first.length() < 6) {
                decBuff.first = "";
                return Mode.AlphaNumeric;
            }

            decodedOffset = 33;
            decodedChar = ObjectConverter.parseInt32(decBuff.first.substring(0, 6), 2);
            decBuff.first = removeRange(decBuff.first, 0, 6);
            if (32 <= decodedChar && decodedChar <= 57)
                return appendOffsetChar(decBuff, decodedChar, decodedOffset, Mode.AlphaNumeric);
            if (58 == decodedChar)
                return appendChar(decBuff, '*', Mode.AlphaNumeric);
            if (59 == decodedChar)
                return appendChar(decBuff, ',', Mode.AlphaNumeric);
            if (60 == decodedChar)
                return appendChar(decBuff, '-', Mode.AlphaNumeric);
            if (61 == decodedChar)
                return appendChar(decBuff, '.', Mode.AlphaNumeric);
            if (62 == decodedChar)
                return appendChar(decBuff, '/', Mode.AlphaNumeric);
        } else {
            // read 5 bits
            if (decBuff.first.length() < 5) {
                decBuff.first = "";
                return Mode.AlphaNumeric;
            }

            String binary = decBuff.first.substring(0, 5);
            decodedChar = ObjectConverter.parseInt32(binary, 2);
            decBuff.first = removeRange(decBuff.first, 0, 5);
            if (binary.equals("01111")) { /* fnc switchMode Alpha -> Numeric */
                decBuff.second = decBuff.second + NEWLINE_CHAR;
                return Mode.Numeric;
            } else if (binary.equals("00100")) /* fnc4 switchMode Alpha -> ISO646 */
            {
                return Mode.ISO646;
            } else if (5 <= decodedChar && decodedChar <= 14) {
                decodedOffset = 43;
                return appendOffsetChar(decBuff, decodedChar, decodedOffset, Mode.AlphaNumeric);
            }
        }

        // Reached for the 6-bit value 63, the only leading-1 code without a mapping.
        throw new BarCodeException("Error in Alphanumeric decoding");
    }

    protected static Mode appendChar(Pair<String, String> decBuff, char ch, Mode mode) {
        decBuff.second = decBuff.second + ch;
        return mode;
    }

    /**
     * Appends the character whose code is delta + offset, for example 5 + 43 = 48, the digit '0'.
     * It returns the given mode, so callers can return its result directly.
     */
    protected static Mode appendOffsetChar(Pair<String, String> decBuff, int delta, int offset, Mode mode) {
        decBuff.second = decBuff.second + (char) (delta + offset);
        return mode;
    }

    /**
     * "000" returns to numeric mode. Otherwise the first five bits set the code width: values up
     * to 15 form a 5-bit code handled as in alphanumeric mode, 16..28 start a 7-bit code, and
     * 29..31 start an 8-bit code.
     */
    protected static Mode decodeIsoMode(Pair<String, String> decBuff) {
        int decodedOffset, decodedChar8Bit, decodedChar7Bit;

        if (decBuff.first.length() < 3) {
            decBuff.first = "";
            return Mode.ISO646;
        }

        if (decBuff.first.startsWith("000")) {
            decBuff.first = removeRange(decBuff.first, 0, 3);
            return Mode.Numeric;
        } else {
            // Read 5bits
            if (decBuff.first.length() < 5) {
                decBuff.first = "";
                return Mode.ISO646;
            }

            String binary = decBuff.first.substring(0, 5);
            decodedChar8Bit = ObjectConverter.parseInt32(binary, 2);

            if (decodedChar8Bit <= 15) {
                decBuff.first = removeRange(decBuff.first, 0, 5);
                if (binary.equals("01111")) { /* fnc1 switchMode ISO646 -> Numeric */
                    decBuff.second = decBuff.second + NEWLINE_CHAR;
                    return Mode.Numeric;
                } else if (binary.equals("00100")) { /* fnc4 switchMode ISO646 -> AlphaNum */
                    return Mode.AlphaNumeric;
                } else if (5 <= decodedChar8Bit && decodedChar8Bit <= 14) {
                    decodedOffset = 43;
                    return appendOffsetChar(decBuff, decodedChar8Bit, decodedOffset, Mode.ISO646);
                } else {
                    throw new BarCodeException("Error in ISO646 decoding");
                }
            } else
            if (15 < decodedChar8Bit && decodedChar8Bit <= 28) {
                // A partial 7-bit code at the end is discarded by clearing the input.
                if (decBuff.first.length() < 7) {
                    decBuff.first = "";
                    return Mode.ISO646;
                }

                decodedOffset = 1;
                // Because the 5-bit prefix is 16..28, the 7-bit value lies in 64..115. Values
                // 64..89 plus 1 give 'A'..'Z', and 90..115 plus 7 give 'a'..'z'; for example, 90
                // becomes 97, 'a'.
                decodedChar7Bit = ObjectConverter.parseInt32(decBuff.first.substring(0, 7), 2);
                decBuff.first = removeRange(decBuff.first, 0, 7);
                if (64 <= decodedChar7Bit && decodedChar7Bit <= 89) {
                    return appendOffsetChar(decBuff, decodedChar7Bit, decodedOffset, Mode.ISO646);
                } else if (90 <= decodedChar7Bit && decodedChar7Bit <= 115) {
                    decodedOffset = 7;
                    return appendOffsetChar(decBuff, decodedChar7Bit, decodedOffset, Mode.ISO646);
                } else {
                    throw new BarCodeException("Error in ISO646 decoding");
                }
            } else
            if (28 < decodedChar8Bit) {
                // A partial 8-bit code at the end is discarded by clearing the input.
                if (decBuff.first.length() < 8) {
                    decBuff.first = "";
                    return Mode.ISO646;
                }

                // Because the 5-bit prefix is 29..31, the 8-bit value lies in 232..255. Values
                // 232..252 map to punctuation and space, and 253..255 reach the exception below.
                decodedChar8Bit = ObjectConverter.parseInt32(decBuff.first.substring(0, 8), 2);
                decBuff.first = removeRange(decBuff.first, 0, 8);
                if (232 == decodedChar8Bit)
                    return appendChar(decBuff, '!', Mode.ISO646);
                if (233 == decodedChar8Bit)
                    return appendChar(decBuff, '\"', Mode.ISO646);
                if (234 == decodedChar8Bit)
                    return appendChar(decBuff, '%', Mode.ISO646);
                if (235 == decodedChar8Bit)
                    return appendChar(decBuff, '&', Mode.ISO646);
                if (236 == decodedChar8Bit)
                    return appendChar(decBuff, '\'', Mode.ISO646);
                if (237 == decodedChar8Bit)
                    return appendChar(decBuff, '(', Mode.ISO646);
                if (238 == decodedChar8Bit)
                    return appendChar(decBuff, ')', Mode.ISO646);
                if (239 == decodedChar8Bit)
                    return appendChar(decBuff, '*', Mode.ISO646);
                if (240 == decodedChar8Bit)
                    return appendChar(decBuff, '+', Mode.ISO646);
                if (241 == decodedChar8Bit)
                    return appendChar(decBuff, ',', Mode.ISO646);
                if (242 == decodedChar8Bit)
                    return appendChar(decBuff, '-', Mode.ISO646);
                if (243 == decodedChar8Bit)
                    return appendChar(decBuff, '.', Mode.ISO646);
                if (244 == decodedChar8Bit)
                    return appendChar(decBuff, '/', Mode.ISO646);
                if (245 == decodedChar8Bit)
                    return appendChar(decBuff, ':', Mode.ISO646);
                if (246 == decodedChar8Bit)
                    return appendChar(decBuff, ';', Mode.ISO646);
                if (247 == decodedChar8Bit)
                    return appendChar(decBuff, '<', Mode.ISO646);
                if (248 == decodedChar8Bit)
                    return appendChar(decBuff, '=', Mode.ISO646);
                if (249 == decodedChar8Bit)
                    return appendChar(decBuff, '>', Mode.ISO646);
                if (250 == decodedChar8Bit)
                    return appendChar(decBuff, '?', Mode.ISO646);
                if (251 == decodedChar8Bit)
                    return appendChar(decBuff, '_', Mode.ISO646);
                if (252 == decodedChar8Bit)
                    return appendChar(decBuff, ' ', Mode.ISO646);
            }

            throw new BarCodeException("Error in ISO646 decoding");
        }
    }
}
