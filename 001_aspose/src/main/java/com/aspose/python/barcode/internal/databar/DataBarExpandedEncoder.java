/*
 * Turns GS1 text into the bit string for a DataBar Expanded symbol: a string of '0' and '1'
 * characters whose length is a multiple of 12, between 36 and 252. encode validates the characters
 * and parses the text into AI/value elements. It then either compacts the raw text in general mode
 * or picks a method prefix with selectCompactionMode and builds the body with one of the encodeXxx
 * methods. Every path writes link flag, method bits, optional two trailer bits, data and padding,
 * in that order. The general-purpose data goes through compact, a small state machine that moves
 * between numeric, alphanumeric and ISO646 sub-modes. Its final state decides how buildPadding
 * starts.
 */
package com.aspose.python.barcode.internal.databar;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.Gs1ValidationLevel;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs1.ValidationException;
import com.aspose.python.barcode.internal.gs1.ValidationResult;
import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.List;

public class DataBarExpandedEncoder {

    /**
     * In-band separator character placed between element strings when they are joined. The
     * compaction steps treat it as a numeric value of 10 or emit its dedicated code;
     * validateCharacters does not accept it in user text.
     */
    protected static final char FNC1 = 207;

    /**
     * States of the compaction state machine in compact; the int constants are returned by each
     * step method to pick the next step, and Numeric (0) is also what buildPadding tests its
     * alphaNumericOverShift argument against.
     */
    protected static final class CompactionMode extends EnumBase {

        public static final int Numeric = 0;
        public static final int AlphaNumeric = 1;
        public static final int ISO646 = 2;

        static {
            register(new EnumBase.PlainInfo(CompactionMode.class, Integer.class) {{
                addValue("Numeric", Numeric);
                addValue("AlphaNumeric", AlphaNumeric);
                addValue("ISO646", ISO646);
            }});
        }

        private CompactionMode() { }
    }

    /**
     * Passes columns = -1, so every "0 >= columns" branch downstream applies: the symbol grows to
     * the next 12-bit boundary (minimum 36) and separatorVisible is taken as true.
     */
    public static String encode(String codetext, boolean isLinked, boolean separatorVisible, Gs1ValidationLevel level) {
        return encode(codetext, isLinked, separatorVisible, -1, level);
    }

    /**
     * Entry point. Empty text throws and bad characters throw before parsing. When parsing fails
     * and separatorVisible is false, the whole text is compacted as general data under method
     * "00". The result must be at least 36 bits, a multiple of 12, and at most 252, or a
     * BarCodeException reports the length. With columns > 0 the padding targets columns * 12 bits.
     */
    public static String encode(String codetext, boolean isLinked, boolean separatorVisible, int columns, Gs1ValidationLevel level) {
        if (codetext.length() <= 0) {
            throw new BarCodeException("Codetext cannot be empty.");
        }
        validateCharacters(codetext);

        List<KeyValue> elements = parseElements(codetext, separatorVisible, level);
        String data;
        if (elements == null) {
            data = encodeSegment("00", codetext, isLinked, columns);
        } else {
            String mode = selectCompactionMode(elements);
            data = buildData(mode, elements, isLinked, columns);
        }

        if (36 > data.length() || 0 != data.length() % 12) {
            throw new BarCodeException(StringHelper.concatAll(new String[] { "Error in binary data encoding. Binary data length:",
                    DigitFormat.formatInt(data.length()) }));
        }
        if (252 < data.length()) {
            throw new BarCodeException(StringHelper.concatAll(new String[] {"Data string exeeds allowed 252 data bits. Binary data length:",
                    DigitFormat.formatInt(data.length()) }));
        }

        return data;
    }

    /**
     * The separatorVisible used here comes from columns, not from the flag passed to encode; it is
     * true only when columns <= 0. The checks below are independent ifs, so an unlisted mode
     * leaves result null and fails on result.second. result.first is the final compaction state (0
     * for the fixed-length methods), which tells buildPadding whether a latch is needed.
     */
    protected static String buildData(String mode, List<KeyValue> elements, boolean isLinked, int columns) {
        boolean separatorVisible;
        if (0 >= columns) {
            separatorVisible = true;
        } else {
            separatorVisible = false;
        }

        String startLinkFlag = isLinked ? "1" : "0";
        Pair<Integer, String> result = null;

        // All eight seven-bit prefixes that selectCompactionMode can return for the
        // weight-plus-date family share one fixed-layout encoder.
        if ("0111000".equals(mode) || "0111001".equals(mode) || "0111010".equals(mode) ||
                "0111011".equals(mode) || "0111100".equals(mode) || "0111101".equals(mode) ||
                "0111110".equals(mode) || "0111111".equals(mode)) {
            result = encodeGtinWithDate(elements);
        }

        if ("0100".equals(mode)) {
            result = encodeAi3103(elements);
        }

        if ("0101".equals(mode)) {
            result = encodeAi3202(elements);
        }

        if ("01100".equals(mode)) {
            result = encodeAi392x(elements, separatorVisible);
        }

        if ("01101".equals(mode)) {
            result = encodeAi393x(elements, separatorVisible);
        }

        if ("1".equals(mode)) {
            result = encodeGtinAi(elements, separatorVisible);
        }

        if ("00".equals(mode)) {
            result = encodeGeneralList(elements, separatorVisible);
        }

        // The trailer is computed from the data bits before the trailer itself is inserted between
        // the mode and the data, so buildTrailer adds 2 for its own bits.
        String trailerBit = buildTrailer(startLinkFlag, mode, result.second, columns);
        String data = StringHelper.concatAll(new String[] { startLinkFlag, mode, trailerBit, result.second });
        // Padding length depends on the assembled length, so it must be computed after link flag,
        // mode, trailer and data are joined.
        String padding = buildPadding(data.length(), result.first, columns);

        return StringHelper.concatAll(new String[] { data, padding });
    }

    /**
     * Fallback path for text that did not parse into elements: same layout as buildData with the
     * caller's mode ("00" from encode) and the whole text compacted as general data.
     */
    protected static String encodeSegment(String mode, String text, boolean isLinked, int columns) {
        boolean separatorVisible;
        if (0 >= columns) {
            separatorVisible = true;
        } else {
            separatorVisible = false;
        }

        String startLinkFlag = isLinked ? "1" : "0";
        Pair<Integer, String> result = encodeGeneralText(text, separatorVisible);

        String trailerBit = buildTrailer(startLinkFlag, mode, result.second, columns);
        String data = StringHelper.concatAll(new String[] { startLinkFlag, mode, trailerBit, result.second });
        String padding = buildPadding(data.length(), result.first, columns);

        return StringHelper.concatAll(new String[] { data, padding });
    }

    /**
     * Returns two bits only for the variable-length methods "1", "00", "01100" and "01101"; the
     * fixed-length methods get an empty trailer. Example with no columns: flag "0", mode "00", 40
     * data bits gives dataLen 1+2+40+2 = 45, so 3 blocks plus 1 for the remainder makes 4, and the
     * increment makes 5. Odd gives "1" and 5 <= 14 gives "0", so the trailer is "10".
     */
    private static String buildTrailer(String startLinkFlag, String mode, String data, int columns) {
        String trailerBit = "";
        // Default of 3 blocks covers any symbol shorter than 36 bits, matching the 36-bit minimum
        // that buildPadding pads to.
        int blocks = 3;
        if (!"1".equals(mode) && !"00".equals(mode) && !"01100".equals(mode) && !"01101".equals(mode)) {
            return trailerBit;
        }

        if (0 >= columns) {
            int dataLen = startLinkFlag.length() + mode.length() + data.length() + 2;
            if (36 <= dataLen) {
                blocks = dataLen / 12;
                if (0 != dataLen % 12) {
                    ++blocks;
                }
            }
        } else {
            // With a fixed column count the block count is taken as given, whatever the data
            // length.
            blocks = columns;
        }

        // Parity of the block count, then whether it exceeds 14
        ++blocks;
        trailerBit = StringHelper.concatAll(new String[] { trailerBit, blocks % 2 == 0 ? "0" : "1" });
        trailerBit = StringHelper.concatAll(new String[] { trailerBit, blocks <= 14 ? "0" : "1" });

        return trailerBit;
    }

    protected static Pair<Integer, String> encodeGeneralText(String text, boolean separatorVisible) {
        // The 5 is the bit count already in front of the compacted data: 1 link flag, 2 method
        // bits and 2 trailer bits. The numeric step needs it to find the next 12-bit boundary.
        Pair<Integer, String> compaction = compact(text, 5, separatorVisible);
        return new Pair<Integer, String>(compaction.first, compaction.second);
    }

    protected static Pair<Integer, String> encodeGeneralList(List<KeyValue> elements, boolean separatorVisible) {
        // Elements are joined with FNC1 between them, and the result is compacted like free text.
        String str = Gs1Helper.concatElementsFrom(elements, 0, FNC1, false);
        Pair<Integer, String> compaction = compact(str, 5, separatorVisible);
        return new Pair<Integer, String>(compaction.first, compaction.second);
    }

    /**
     * Method "1": the GTIN from AI 01 is packed numerically and the remaining elements are
     * compacted after it. A 14-digit value loses its last digit. The first digit takes 4 bits and
     * each following group of three digits takes 10 bits. For 13 remaining digits that is 4 + 4*10
     * = 44 bits.
     */
    protected static Pair<Integer, String> encodeGtinAi(List<KeyValue> elements, boolean separatorVisible) {
        String data = elements.get(0).getValue();
        if (data.length() == 14) {
            data = StringHelper.removeRange(data, 13, 1);
        }

        // Subtracting 48 turns the ASCII digit into its value.
        int firstDigit = data.charAt(0) - 48;
        String firstDigitBits = ObjectConverter.formatIntRadix(firstDigit, 2);
        String dataStr = StringHelper.concatAll(new String[] { "", StringHelper.padRight(firstDigitBits, 4, '0') });

        for (String remainingDigits = StringHelper.removeRange(data, 0, 1); remainingDigits.length() > 0;
                remainingDigits = StringHelper.removeRange(remainingDigits, 0, 3)) {
            String groupBits = ObjectConverter.formatIntRadix(ObjectConverter.toInt32(
                    StringHelper.substringRange(remainingDigits, 0, 3)), 2);
            dataStr = StringHelper.concatAll(new String[] { dataStr, StringHelper.padRight(groupBits, 10, '0') });
        }

        String data2 = "";
        if (1 < elements.size()) {
            data2 = Gs1Helper.concatElementsFrom(elements, 1, FNC1, false);
        }

        // The offset passed is 4 (flag, one method bit, two trailer bits) plus the GTIN bits, so
        // boundary arithmetic in the numeric step sees the true position. When only AI 01 is
        // present, data2 is empty and compact returns mode 0 with no bits.
        Pair<Integer, String> compaction = compact(data2, 4 + dataStr.length(), separatorVisible);
        dataStr = StringHelper.concatAll(new String[] { dataStr, compaction.second });
        return new Pair<Integer, String>(compaction.first, dataStr);
    }

    /**
     * Method "01100": the GTIN digits, then 2 bits for the last AI digit (0-3), then the AI value
     * and any further elements are compacted. Joining adds FNC1 only when more than two elements
     * exist. The offset 8 is 1 link flag, 5 method bits and 2 trailer bits. The thrown message
     * names 01101 although this is the 01100 path.
     */
    protected static Pair<Integer, String> encodeAi392x(List<KeyValue> elements, boolean separatorVisible) {
        String prefix = encodeDigits(elements.get(0));
        prefix = StringHelper.concatAll(new String[] { "", prefix });

        // Character index 3 of a four-character key such as "3922" is its last digit; subtracting
        // '0' gives 2, encoded in 2 bits.
        int lastAIDigit = elements.get(1).getKey().charAt(3) - '0';
        if (0 <= lastAIDigit && 3 >= lastAIDigit) {
            String lastAIEncoded = ObjectConverter.formatIntRadix(lastAIDigit, 2);
            lastAIEncoded = StringHelper.padRight(lastAIEncoded, 2, '0');
            prefix = StringHelper.concatAll(new String[] { prefix, lastAIEncoded });
            String data = elements.get(1).getValue();
            if (2 < elements.size()) {
                data = StringHelper.concatObjects(new Object[] { data, FNC1 });
                data = StringHelper.concatAll(new String[] { data,
                        Gs1Helper.concatElementsFrom(elements, 2, FNC1, false) });
            }

            Pair<Integer, String> compaction = compact(data, 8 + prefix.length(), separatorVisible);
            String encodedData = StringHelper.concatAll(new String[] { prefix, compaction.second });
            return new Pair<Integer, String>(compaction.first, encodedData);
        } else {
            throw new BarCodeException("Encodng method 01101, last digit must be between 0 and 3.");
        }
    }

    /**
     * Method "01101": like encodeAi392x, but the first three characters of the value are read as
     * an integer in 10 bits, and only the characters after them are compacted. Example: value
     * "978123" gives 978 in 10 bits, then "123" is compacted.
     */
    protected static Pair<Integer, String> encodeAi393x(List<KeyValue> elements, boolean separatorVisible) {
        String prefix = encodeDigits(elements.get(0));
        prefix = StringHelper.concatAll(new String[] { "", prefix });

        int lastAIDigit = elements.get(1).getKey().charAt(3) - '0';
        if (0 <= lastAIDigit && 3 >= lastAIDigit) {
            String lastAIEncoded = ObjectConverter.formatIntRadix(lastAIDigit, 2);
            lastAIEncoded = StringHelper.padRight(lastAIEncoded, 2, '0');
            prefix = StringHelper.concatAll(new String[] { prefix, lastAIEncoded });
            String amt = elements.get(1).getValue();
            amt = StringHelper.substringRange(amt, 0, MathHelper.min(amt.length(), 3));
            // A value shorter than one character would leave nothing to parse, so 0 is written
            // instead.
            if (StringHelper.isNullOrEmpty(amt)) {
                amt = "0";
            }

            String amtEncoded = ObjectConverter.formatIntRadix(ObjectConverter.toInt32(amt), 2);
            amtEncoded = StringHelper.padRight(amtEncoded, 10, '0');
            prefix = StringHelper.concatAll(new String[] { prefix, amtEncoded });
            String data = elements.get(1).getValue();
            // Removes the same up-to-three characters that were just packed, so they are not
            // encoded twice.
            data = StringHelper.removeRange(data, 0, MathHelper.min(data.length(), 3));
            if (2 < elements.size()) {
                data = StringHelper.concatObjects(new Object[] { data, FNC1 });
                data = StringHelper.concatAll(new String[] { data,
                        Gs1Helper.concatElementsFrom(elements, 2, FNC1, false) });
            }

            Pair<Integer, String> compaction = compact(data, 8 + prefix.length(), separatorVisible);
            String encodedData = StringHelper.concatAll(new String[] { prefix, compaction.second });

            return new Pair<Integer, String>(compaction.first, encodedData);
        } else {
            throw new BarCodeException("Encodng method 01101, last digit must be between 0 and 3.");
        }
    }

    /**
     * Method "0100": the 40 GTIN bits plus the value in 15 bits, a fixed total with no compaction.
     * The returned state 0 makes buildPadding start with four zero bits. Values above 32767 cannot
     * fit 15 bits and throw.
     */
    protected static Pair<Integer, String> encodeAi3103(List<KeyValue> elements) {
        String prefix = encodeDigits(elements.get(0));
        prefix = StringHelper.concatAll(new String[] { "", prefix });

        int data = ObjectConverter.toInt32(elements.get(1).getValue());
        if (data > 32767) {
            throw new BarCodeException("Value of the (3103) AI cannot be greater than 032767");
        }

        String encodedData = ObjectConverter.formatIntRadix(data, 2);
        encodedData = StringHelper.padRight(encodedData, 15, '0');
        encodedData = StringHelper.concatAll(new String[] { prefix, encodedData });

        return new Pair<Integer, String>(0, encodedData);
    }

    /**
     * Method "0101": AI 3202 values up to 9999 are stored directly; AI 3203 values up to 22767 are
     * shifted by 10000 so both share one 15-bit field. Example: 3203 with 500 stores 10500, and
     * the largest, 22767, stores 32767.
     */
    protected static Pair<Integer, String> encodeAi3202(List<KeyValue> elements) {
        String prefix = encodeDigits(elements.get(0));
        prefix = StringHelper.concatAll(new String[] { "", prefix });

        int data = ObjectConverter.toInt32(elements.get(1).getValue());
        if ("3202".equals(elements.get(1).getKey()) && data > 9999) {
            throw new BarCodeException("Value of the (3202) AI cannot be greater than 009999");
        } else if ("3203".equals(elements.get(1).getKey())) {
            if (data > 22767) {
                throw new BarCodeException("Value of the (3203) AI cannot be greater than 022767");
            }

            data += 10000;
        }

        String encodedData = ObjectConverter.formatIntRadix(data, 2);
        encodedData = StringHelper.padRight(encodedData, 15, '0');
        encodedData = StringHelper.concatAll(new String[] { prefix, encodedData });

        return new Pair<Integer, String>(0, encodedData);
    }

    /**
     * Seven-bit methods: 40 GTIN bits, 20 bits for the weight field, 16 bits for the third
     * element. The 20-bit number is the key's last digit followed by the value without its first
     * character: key "3103", value "001250" gives "3"+"01250" = 301250. With no third element the
     * 16-bit field holds 38400.
     */
    protected static Pair<Integer, String> encodeGtinWithDate(List<KeyValue> elements) {
        String prefix = encodeDigits(elements.get(0));
        prefix = StringHelper.concatAll(new String[] { "", prefix });

        String amount = elements.get(1).getValue();
        String date = ObjectConverter.formatIntRadix(ObjectConverter.toInt32(StringHelper.concatAll(new String[] {
                StringHelper.substringRange(elements.get(1).getKey(), 3, 1), StringHelper.substringRange(amount, 1, amount.length() - 1) })), 2);
        date = StringHelper.padRight(date, 20, '0');

        String encodedData = StringHelper.concatAll(new String[] { prefix, date });
        int weight = 38400;
        if (3 == elements.size()) {
            String weightStr = elements.get(2).getValue();
            int baseWeightNr = ObjectConverter.toInt32(StringHelper.substringRange(weightStr, 0, 2));
            int primaryDecimals = ObjectConverter.toInt32(StringHelper.substringRange(weightStr, 2, 2));
            // The third element's six digits are split into pairs: first*384 + (second-1)*32 +
            // third. For "230415" that is 23*384 + 3*32 + 15 = 8943, which fits 16 bits.
            weight = baseWeightNr * 384 + (primaryDecimals - 1) * 32 + ObjectConverter.toInt32(StringHelper.substringRange(weightStr, 4, 2));
        }

        String weightEncoded = ObjectConverter.formatIntRadix(weight, 2);
        weightEncoded = StringHelper.padRight(weightEncoded, 16, '0');
        encodedData = StringHelper.concatAll(new String[] { encodedData, weightEncoded });

        return new Pair<Integer, String>(0, encodedData);
    }

    /**
     * Takes the 12 characters after the first one of the value (for a 14-digit GTIN, everything
     * but the leading digit and the check digit). It packs them as four 3-digit groups of 10 bits
     * each, 40 bits in all. The leading digit is not encoded; the methods using this are chosen
     * only when it is '9'.
     */
    protected static String encodeDigits(KeyValue element) {
        String data = "";
        String dataStr = StringHelper.substringRange(element.getValue(), 1, 12);

        String dataRem;
        for (dataRem = dataStr; dataRem.length() > 0; dataRem = StringHelper.removeRange(dataRem, 0, 3)) {
            String dataT = ObjectConverter.formatIntRadix(ObjectConverter.toInt32(StringHelper.substringRange(dataRem, 0, 3)), 2);
            dataT = StringHelper.padRight(dataT, 10, '0');
            data = StringHelper.concatAll(new String[] { data, dataT });
        }

        return data;
    }

    /**
     * Returns the method bit string. Order matters: the checks run from the most specific layout
     * to the most general. Thus 3103 within 0-32767 gets "0100" before the generic 310x rule, and
     * a 3103 value above 32767 but within 99999 falls to "0111000". Three elements whose keys
     * match no pair fall through to the later checks. An empty list throws.
     */
    protected static String selectCompactionMode(List<KeyValue> elements) {
        if (0 == elements.size()) {
            throw new BarCodeException("Codetext is empty");
        } else {
            if (elements.size() == 2 && "01".equals(elements.get(0).getKey()) && StringHelper.startsWith(elements.get(0).getValue(), "9") &&
                    "3103".equals(elements.get(1).getKey()) && Gs1Helper.isDataWithinRange(elements.get(1), 0, 32767)) {
                return "0100";
            } else if (elements.size() == 2 && "01".equals(elements.get(0).getKey()) && StringHelper.startsWith(elements.get(0).getValue(), "9") &&
                    "3202".equals(elements.get(1).getKey()) && Gs1Helper.isDataWithinRange(elements.get(1), 0, 9999)) {
                return "0101";
            } else if (elements.size() == 2 && "01".equals(elements.get(0).getKey()) && StringHelper.startsWith(elements.get(0).getValue(), "9") &&
                    "3203".equals(elements.get(1).getKey()) && Gs1Helper.isDataWithinRange(elements.get(1), 0, 22767)) {
                return "0101";
            } else if (elements.size() == 3 && "01".equals(elements.get(0).getKey()) && StringHelper.startsWith(elements.get(0).getValue(), "9") &&
                    Gs1Helper.isDataWithinRange(elements.get(1), 0, 99999) && isValidDate(elements.get(2).getValue())) {
                if (StringHelper.startsWith(elements.get(1).getKey(), "310") && "11".equals(elements.get(2).getKey())) {
                    return "0111000";
                } else if (StringHelper.startsWith(elements.get(1).getKey(), "320") && "11".equals(elements.get(2).getKey())) {
                    return "0111001";
                } else if (StringHelper.startsWith(elements.get(1).getKey(), "310") && "13".equals(elements.get(2).getKey())) {
                    return "0111010";
                } else if (StringHelper.startsWith(elements.get(1).getKey(), "320") && "13".equals(elements.get(2).getKey())) {
                    return "0111011";
                } else if (StringHelper.startsWith(elements.get(1).getKey(), "310") && "15".equals(elements.get(2).getKey())) {
                    return "0111100";
                } else if (StringHelper.startsWith(elements.get(1).getKey(), "320") && "15".equals(elements.get(2).getKey())) {
                    return "0111101";
                } else if (StringHelper.startsWith(elements.get(1).getKey(), "310") && "17".equals(elements.get(2).getKey())) {
                    return "0111110";
                } else if (StringHelper.startsWith(elements.get(1).getKey(), "320") && "17".equals(elements.get(2).getKey())) {
                    return "0111111";
                }
            }

            // Two elements of AI 01 plus 310x/320x with no date still use the date layout;
            // encodeGtinWithDate then writes its fixed 38400 in the last field.
            if (elements.size() == 2 && "01".equals(elements.get(0).getKey()) && StringHelper.startsWith(elements.get(0).getValue(), "9") &&
                    Gs1Helper.isDataWithinRange(elements.get(1), 0, 99999)) {
                if (StringHelper.startsWith(elements.get(1).getKey(), "310")) {
                    return "0111000";
                } else if (StringHelper.startsWith(elements.get(1).getKey(), "320")) {
                    return "0111001";
                }
            }

            if (2 <= elements.size() && "01".equals(elements.get(0).getKey()) && StringHelper.startsWith(elements.get(0).getValue(), "9") &&
                    Gs1Helper.isAiWithinRange(elements.get(1), 3920, 3923)) {
                return "01100";
            } else if (2 <= elements.size() && "01".equals(elements.get(0).getKey()) && StringHelper.startsWith(elements.get(0).getValue(), "9") &&
                    Gs1Helper.isAiWithinRange(elements.get(1), 3930, 3933)) {
                return "01101";
            } else if (1 <= elements.size() && BarcodeValidator.isDigits(elements.get(0).getValue()) &&
                    "01".equals(elements.get(0).getKey())) {
                return "1";
            }

            return "00";
        }
    }

    /**
     * Accepts exactly six digits with the middle pair 01-12 and the last pair 00-31; null, other
     * lengths or any non-digit return false. Day 00 is accepted.
     */
    private static boolean isValidDate(String date) {
        if (date != null && date.length() == 6) {
            if (!BarcodeValidator.isDigits(date)) {
                return false;
            } else {
                int m = DigitFormat.parseInt(StringHelper.substringRange(date, 2, 2));
                if (m > 0 && m <= 12) {
                    m = DigitFormat.parseInt(StringHelper.substringRange(date, 4, 2));
                    return m >= 0 && m <= 31;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Tries the GS1 parser through one-element arrays used as out-parameters. When
     * separatorVisible is true a parse failure throws with the parser's error; otherwise it
     * returns null, which makes encode fall back to raw-text encoding.
     */
    protected static List<KeyValue> parseElements(String codetext, boolean separatorVisible, Gs1ValidationLevel level) {
        List<KeyValue> result = null;
        ValidationResult error = null;

        List[] elementsArr = { result };
        ValidationResult[] errorArr = { error };
        boolean success = Gs1ElementStringParser.tryParse(codetext, level, elementsArr, errorArr);
        result = elementsArr[0];
        error = errorArr[0];
        if (!success) {
            if (separatorVisible) {
                throw new ValidationException(error);
            } else {
                return null;
            }
        } else {
            return result;
        }
    }

    /**
     * Pads to 36 bits, to the next multiple of 12, or to columns * 12 bits. If compaction ended in
     * numeric state (0), the padding first writes up to four zero bits, the latch out of numeric.
     * The rest is filled with repeated "00100" and a cut-off prefix of it. Example: 41 bits, no
     * columns, numeric end gives 7 bits: "0000" then "001".
     */
    protected static String buildPadding(int dataBitsCount, int alphaNumericOverShift, int columns) {
        int bitsToPad = 0;
        if (0 >= columns) {
            if (dataBitsCount < 36) {
                bitsToPad = 36 - dataBitsCount;
            } else {
                // Beyond 36 bits only the remainder to the next 12-bit block is filled; an exact
                // multiple needs nothing.
                int bitsToInsert = dataBitsCount % 12;
                if (0 != bitsToInsert) {
                    bitsToPad = 12 - bitsToInsert;
                }
            }
        } else {
            bitsToPad = columns * 12 - dataBitsCount;
        }

        String padding = "";
        if (0 == bitsToPad) {
            return padding;
        }

        // Here the fixed-length methods, which return 0, also count as ending in numeric mode, so
        // they get the same leading zeros.
        if (0 == alphaNumericOverShift) {
            if (4 <= bitsToPad) {
                padding = StringHelper.concatAll(new String[] { padding, "0000" });
                bitsToPad -= 4;
            } else {
                padding = StringHelper.concatAll(new String[] { padding, StringHelper.substringRange("0000", 0, bitsToPad) });
                bitsToPad = 0;
            }
        }

        if (0 == bitsToPad) {
            return padding;
        } else {
            String headSymbolPadding = "00100";

            for(int i = 0; i < bitsToPad / headSymbolPadding.length(); ++i) {
                padding = StringHelper.concatAll(new String[] { padding, headSymbolPadding });
            }

            if (0 < bitsToPad % headSymbolPadding.length()) {
                padding = StringHelper.concatAll(new String[] { padding, StringHelper.substringRange(headSymbolPadding, 0, bitsToPad % headSymbolPadding.length()) });
            }

            return padding;
        }
    }

    /**
     * Runs the compaction state machine on data. `length` is the bit count already written ahead
     * of this data, and separatorVisible is passed through to the numeric step. Null or empty
     * input gives state 0 and no bits. The state pair holds the unconsumed text in first and the
     * bits emitted so far in second. Each step either consumes characters or only emits a latch
     * and changes state. The returned first value is the state at the end.
     */
    protected static Pair<Integer, String> compact(String data, int length, boolean separatorVisible) {
        if (StringHelper.isNullOrEmpty(data)) {
            return new Pair<Integer, String>(0, "");
        } else {
            int compactionMode = 0;

            // Trailing FNC1 separators are dropped
            if (!StringHelper.isNullOrEmpty(data)) {
                while(FNC1 == data.charAt(data.length() - 1)) {
                    data = StringHelper.removeRange(data, data.length() - 1, 1);
                    if (StringHelper.isNullOrEmpty(data)) {
                        break;
                    }
                }
            }

            Pair<String, String> state = new Pair<String, String>(data, "");

            // Terminates because every step either consumes at least one character or switches to
            // a state whose next step will; a character no state accepts throws instead of
            // looping.
            while(0 < state.first.length()) {
                switch(compactionMode) {
                    case CompactionMode.Numeric:
                        compactionMode = encodeNumericStep(state, length, separatorVisible);
                        break;
                    case CompactionMode.AlphaNumeric:
                        compactionMode = encodeAlphaNumericStep(state);
                        break;
                    case CompactionMode.ISO646:
                        compactionMode = encodeIso646Step(state);
                        break;
                    default:
                        throw new BarCodeException("Unknown compaction mode.");
                }
            }

            return new Pair<Integer, String>(compactionMode, state.second);
        }
    }

    /**
     * ISO646 sub-mode step. FNC1 emits "01111" and returns to numeric. It latches to numeric
     * ("000") when the next four characters are numeric and the next ten contain nothing needing
     * ISO646. It latches to alphanumeric ("00100") on the same test with five alphanumeric
     * characters. A latch consumes nothing; the new state encodes the character. Otherwise the
     * character is encoded in 5, 7 or 8 bits, or the step throws.
     */
    protected static int encodeIso646Step(Pair<String, String> state) {
        if (FNC1 == state.first.charAt(0)) {
            state.second = StringHelper.concatAll(new String[] { state.second, "01111" });
            state.first = StringHelper.removeRange(state.first, 0, 1);
            return CompactionMode.Numeric;
        } else if (4 <= state.first.length() && CompactionMode.Numeric == detectMode(StringHelper.substringRange(state.first, 0, 4)) &&
                CompactionMode.ISO646 != detectMode(StringHelper.substringRange(state.first, 0, MathHelper.min(state.first.length(), 10)))) {
            state.second = StringHelper.concatAll(new String[] { state.second, "000" });
            return CompactionMode.Numeric;
        } else if (5 <= state.first.length() && CompactionMode.AlphaNumeric == detectMode(StringHelper.substringRange(state.first, 0, 5)) &&
                CompactionMode.ISO646 != detectMode(StringHelper.substringRange(state.first, 0, MathHelper.min(state.first.length(), 10)))) {
            state.second = StringHelper.concatAll(new String[] { state.second, "00100" });
            return CompactionMode.AlphaNumeric;
        } else if (CharHelper.isDigit(state.first.charAt(0))) {
            // Digits use code minus 43: '0' (48) becomes 5, written in 5 bits.
            return encodeCharSet(state, 43, 5, CompactionMode.ISO646);
        } else if (BarcodeValidator.isLatinLetter(state.first.charAt(0), true)) {
            // The two letter classes are distinguished by isLatinLetter's flag, and each subtracts
            // a fixed offset before writing 7 bits; for a letter with code 97 and offset 7 the
            // value is 90.
            return encodeCharSet(state, 1, 7, CompactionMode.ISO646);
        } else if (BarcodeValidator.isLatinLetter(state.first.charAt(0), false)) {
            return encodeCharSet(state, 7, 7, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '!') {
            // Punctuation with no arithmetic mapping gets a fixed 8-bit value per character, 232
            // through 252 in the order tested.
            return encodeShiftedChar(state, 232, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '"') {
            return encodeShiftedChar(state, 233, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '%') {
            return encodeShiftedChar(state, 234, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '&') {
            return encodeShiftedChar(state, 235, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '\'') {
            return encodeShiftedChar(state, 236, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '(') {
            return encodeShiftedChar(state, 237, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == ')') {
            return encodeShiftedChar(state, 238, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '*') {
            return encodeShiftedChar(state, 239, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '+') {
            return encodeShiftedChar(state, 240, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == ',') {
            return encodeShiftedChar(state, 241, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '-') {
            return encodeShiftedChar(state, 242, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '.') {
            return encodeShiftedChar(state, 243, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '/') {
            return encodeShiftedChar(state, 244, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == ':') {
            return encodeShiftedChar(state, 245, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == ';') {
            return encodeShiftedChar(state, 246, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '<') {
            return encodeShiftedChar(state, 247, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '=') {
            return encodeShiftedChar(state, 248, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '>') {
            return encodeShiftedChar(state, 249, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '?') {
            return encodeShiftedChar(state, 250, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == '_') {
            return encodeShiftedChar(state, 251, 8, CompactionMode.ISO646);
        } else if (state.first.charAt(0) == ' ') {
            return encodeShiftedChar(state, 252, 8, CompactionMode.ISO646);
        } else {
            throw new BarCodeException("Error in Databar ISO646 encodation");
        }
    }

    /**
     * Alphanumeric sub-mode step. FNC1 emits "01111" and goes to numeric. A character only ISO646
     * can hold latches there with "00100". It latches to numeric ("000") when the next six
     * characters are numeric or FNC1, or when the whole remaining text is four or five such
     * characters. Otherwise the character takes 5 or 6 bits, or the step throws.
     */
    protected static int encodeAlphaNumericStep(Pair<String, String> state) {
        if (FNC1 == state.first.charAt(0)) {
            state.second = StringHelper.concatAll(new String[] { state.second, "01111" });
            state.first = StringHelper.removeRange(state.first, 0, 1);
            return CompactionMode.Numeric;
        } else if (isIso646Char(state.first.charAt(0))) {
            state.second = StringHelper.concatAll(new String[] { state.second, "00100" });
            return CompactionMode.ISO646;
        } else if (6 <= state.first.length() && CompactionMode.Numeric == detectMode(StringHelper.substringRange(state.first, 0, 6))) {
            state.second = StringHelper.concatAll(new String[] { state.second, "000" });
            return CompactionMode.Numeric;
        } else if (4 <= state.first.length() && state.first.length() < 6 &&
                CompactionMode.Numeric == detectMode(state.first)) {
            state.second = StringHelper.concatAll(new String[] { state.second, "000" });
            return CompactionMode.Numeric;
        } else if (CharHelper.isDigit(state.first.charAt(0))) {
            // Same 5-bit digit mapping as ISO646, so '7' (55) becomes 12.
            return encodeCharSet(state, 43, 5, CompactionMode.AlphaNumeric);
        } else if (BarcodeValidator.isLatinLetter(state.first.charAt(0), true)) {
            // Letters accepted here subtract 33: a character with code 65 becomes 32, written in 6
            // bits.
            return encodeCharSet(state, 33, 6, CompactionMode.AlphaNumeric);
        } else if (state.first.charAt(0) == '*') {
            return encodeShiftedChar(state, 58, 6, CompactionMode.AlphaNumeric);
        } else if (state.first.charAt(0) == ',') {
            return encodeShiftedChar(state, 59, 6, CompactionMode.AlphaNumeric);
        } else if (state.first.charAt(0) == '-') {
            return encodeShiftedChar(state, 60, 6, CompactionMode.AlphaNumeric);
        } else if (state.first.charAt(0) == '.') {
            return encodeShiftedChar(state, 61, 6, CompactionMode.AlphaNumeric);
        } else if (state.first.charAt(0) == '/') {
            return encodeShiftedChar(state, 62, 6, CompactionMode.AlphaNumeric);
        } else {
            throw new BarCodeException("Error in Databar Alphanumeric encodation");
        }
    }

    /**
     * Writes the first character's code minus offset in `length` bits, consumes it and reports the
     * state to continue in. The caller must ensure the difference is non-negative and fits the
     * width.
     */
    protected static int encodeCharSet(Pair<String, String> state, int offset, int length, int newCompactionMode) {
        int encoded = state.first.charAt(0) - offset;
        state.second = StringHelper.concatAll(new String[] { state.second, StringHelper.padRight(ObjectConverter.formatIntRadix(encoded, 2), length, '0') });
        state.first = StringHelper.removeRange(state.first, 0, 1);
        return newCompactionMode;
    }

    /**
     * Like encodeCharSet, but writes a fixed value supplied by the caller instead of one derived
     * from the character.
     */
    protected static int encodeShiftedChar(Pair<String, String> state, int integer, int bitlength, int newCompactionMode) {
        state.second = StringHelper.concatAll(new String[] { state.second, StringHelper.padRight(ObjectConverter.formatIntRadix(integer, 2), bitlength, '0') });
        state.first = StringHelper.removeRange(state.first, 0, 1);
        return newCompactionMode;
    }

    /**
     * Numeric sub-mode step. A non-numeric first character emits the latch "0000" to alphanumeric
     * without consuming it. Two numeric-or-FNC1 characters are packed as 11*a + b + 8 in 7 bits.
     * Example: "12" gives 11*1 + 2 + 8 = 21. A numeric character followed by a non-numeric one
     * also latches without consuming.
     */
    protected static int encodeNumericStep(Pair<String, String> state, int startDataLength, boolean separatorVisible) {
        if (!isNumericOrFnc1(state.first.charAt(0))) {
            state.second = StringHelper.concatAll(new String[] { state.second, "0000" });
            return CompactionMode.AlphaNumeric;
        } else if (2 <= state.first.length()) {
            if (isNumericOrFnc1(state.first.charAt(0)) && isNumericOrFnc1(state.first.charAt(1))) {
                int encoded = 11 * digitValue(state.first.charAt(0)) + digitValue(state.first.charAt(1)) + 8;
                state.second = StringHelper.concatAll(new String[] { state.second, StringHelper.padRight(ObjectConverter.formatIntRadix(encoded, 2), 7, '0') });
                state.first = StringHelper.removeRange(state.first, 0, 2);
                return CompactionMode.Numeric;
            } else {
                state.second = StringHelper.concatAll(new String[] { state.second, "0000" });
                return CompactionMode.AlphaNumeric;
            }
        } else {
            // A single trailing digit: its encoding depends on the bits left in the symbol
            int used = startDataLength + state.second.length();
            int incomplete;
            if (36 <= used) {
                incomplete = used % 12;
                if (0 != incomplete) {
                    incomplete = 12 - incomplete;
                }
            } else {
                incomplete = 36 - used;
            }

            if (!separatorVisible) {
                // With a fixed column count, a further 12 bits are counted as available.
                incomplete += 12;
            }

            // With 4 to 6 bits left, the digit is written as value+1 in 4 bits, e.g. '7' gives 8.
            // Otherwise it is paired with FNC1's value 10: 11*7 + 10 + 8 = 95 in 7 bits.
            if (incomplete >= 4 && 7 > incomplete) {
                int digit = digitValue(state.first.charAt(0)) + 1;
                state.second = StringHelper.concatAll(new String[] { state.second, StringHelper.padRight(ObjectConverter.formatIntRadix(digit, 2), 4, '0') });
            } else {
                int encoded = 11 * digitValue(state.first.charAt(0)) + 10 + 8;
                state.second = StringHelper.concatAll(new String[] { state.second, StringHelper.padRight(ObjectConverter.formatIntRadix(encoded, 2), 7, '0') });
            }

            // Clearing the input ends the compact loop, and the numeric state is returned for
            // buildPadding.
            state.first = "";
            return CompactionMode.Numeric;
        }
    }

    /**
     * Classifies a run of characters by the least compact sub-mode it needs. Numeric holds while
     * every character is a digit or FNC1. The first other character moves to alphanumeric. The
     * same iteration then checks it for ISO646, so "12a" yields ISO646 and "12A" yields
     * AlphaNumeric. ISO646 is final, so the scan stops there.
     */
    protected static int detectMode(String chars) {
        int mode = CompactionMode.Numeric;

        for(int i = 0; i < chars.length(); ++i) {
            char c = chars.charAt(i);
            if (CompactionMode.Numeric == mode && !isNumericOrFnc1(c)) {
                mode = CompactionMode.AlphaNumeric;
            }

            if (CompactionMode.AlphaNumeric == mode && isIso646Char(c)) {
                mode = CompactionMode.ISO646;
                break;
            }
        }

        return mode;
    }

    protected static int digitValue(char ch) {
        // FNC1 takes value 10 so it can share the 11-based pair formula with the digits 0-9.
        return FNC1 == ch ? 10 : ch - 48;
    }

    protected static boolean isNumericOrFnc1(char ch) {
        return CharHelper.isDigit(ch) || FNC1 == ch;
    }

    /**
     * Allows digits, ISO646-only characters, letters accepted by isLatinLetter with true, and * ,
     * - . /. A backslash is allowed only when a '(' follows it. The first other character throws
     * with its position; FNC1 itself is rejected here.
     */
    protected static void validateCharacters(String codetext) {
        for(int i = 0; i < codetext.length(); ++i) {
            char ch = codetext.charAt(i);
            if (CharHelper.isDigit(ch) || isIso646Char(ch) || BarcodeValidator.isLatinLetter(ch, true) ||
                    ch == '*' || ch == ',' || ch == '-' || ch == '.' || ch == '/' || ch == '\\' && i < codetext.length() - 1 && codetext.charAt(i + 1) == '(') {
                continue;
            }

            throw new BarCodeException(StringHelper.concatObjects(new Object[] { "Incorrect char:\"", Character.valueOf(codetext.charAt(i)), "\" in position:", DigitFormat.formatInt(i) }));
        }

    }

    /**
     * True for the characters only ISO646 mode can encode: lowercase a-z and the listed
     * punctuation. Digits, other letters and * , - . / are not in the set, since alphanumeric mode
     * handles them.
     */
    protected static boolean isIso646Char(char ch) {
        return (ch >= 'a' && ch <= 'z' ? true : false) || ch == '!' || ch == '"' || ch == '%' || ch == '&' || ch == '\'' ||
                ch == '(' || ch == ')' || ch == '+' || ch == ':' || ch == ';' || ch == '<' || ch == '=' ||
                ch == '>' || ch == '?' || ch == '_' || ch == ' ';
    }
}
