/*
 * Turns GS1 DataBar Expanded codetext into a string of '0'/'1' characters that exactly fills the
 * data capacity of a size chosen through a ComponentLookup. encode first checks every character,
 * then encodeCodetext parses the text into GS1 elements and picks an entry route: a general route,
 * a route for a leading AI 11, 17 or 10, or a route for a leading AI 90. Each route writes its
 * header bits and hands the remaining text, joined with FNC1_CHAR separators, to encodeWithMode.
 * encodeWithMode runs a state machine over the numeric, alphanumeric, ISO 646 and alpha encoders,
 * which all share the output buffer and a Holder cursor. It may leave one numeric character
 * unencoded, so that encode can choose its bit width once the final size is known; padding then
 * fills the rest.
 */
package com.aspose.python.barcode.internal.lookup;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.generation.Gs1ValidationLevel;
import com.aspose.python.barcode.internal.composite.ComponentDescriptor;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs1.ValidationException;
import com.aspose.python.barcode.internal.gs1.ValidationResult;
import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.tuples.Holder;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.tuples.Triple;

import java.util.List;

/**
 * Encodes GS1 DataBar Expanded codetext into its binary data representation.
 */
public class RssExpandedEncoder {

    //////////////////////////////////////////////////////////////////////

    protected enum CompactionMode {
        /**
         * Each constant carries a fixed integer so fromValue can map a stored number back to a
         * mode; the encoders return the next mode to encodeWithMode as one of these constants.
         */
        NUMERIC(0),
        ALPHA_NUMERIC(1),
        ISO_646(2),
        ALPHA(3);

        public static CompactionMode[] getValues()
        {
            return values();
        }

        public static CompactionMode fromName(String assignName)
        {
            return Enum.valueOf(CompactionMode.class, assignName);
        }
        private final int value;

        CompactionMode(int val)
        {
            value = val;
        }

        public int getValue()
        {
            return value;
        }

        /**
         * Scans all constants linearly and throws IllegalArgumentException for any number outside
         * 0..3, so unknown values never map silently to a default mode.
         */
        public static CompactionMode fromValue(int val)
        {
            for (CompactionMode type : getValues())
            {
                if (type.getValue() == val)
                {
                    return type;
                }
            }
            throw new IllegalArgumentException("Unknown CompactionMode value: " + val);
        }
    }

    //////////////////////////////////////////////////////////////////////


    protected  static final char FNC1_CHAR = 0x00CF;
    /**
     * Marks a switch back to numeric mode: the alphanumeric and ISO 646 encoders emit codes 63 and
     * 253 for it and return NUMERIC. FNC1_CHAR above is the internal separator placed between GS1
     * elements.
     */
    protected static final char NUMERIC_MARK = '\n';
    /**
     * The position of a letter in this table (0..15) is written in 4 bits by encodeAlphaPrefixed,
     * so only these 16 letters get its short prefix form.
     */
    protected static final char[] charSet = new char[]{'B', 'D', 'H', 'I', 'J', 'K', 'L', 'N', 'P', 'Q', 'R', 'S', 'T', 'V', 'W', 'Z'};


    /** Convert the input CodeText to binary. Uses type of component and dimensions from Lookup table
     * according to amount of symbol character
     * @param codetext input codetext
     * @param lookup table that provides the component type and dimensions for the data size
     * @param strict when true, codetext that cannot be parsed as GS1 elements raises a validation
     *     exception instead of being encoded as plain text
     * @param gs1ValidationLevel GS1 validation setting passed to the element string parser
     * @return Composite element type, Dimensions, Binary Data.
     */
    public static Triple<TwoDComponentType, ComponentDescriptor.Info, String> encode(
            String codetext, ComponentLookup lookup, boolean strict,
            Gs1ValidationLevel gs1ValidationLevel) {
        // An empty codetext is rejected here, before parsing, so the later routes can assume at
        // least one character.
        if (codetext.length() <= 0) {
            throw new BarCodeException(("Codetext cannot be empty."));
        }
        //Check every char for correcting
        for (int i = 0; i < codetext.length(); i++) {
            // Fails fast with the offending character and its index when the character is neither
            // numeric-set, ISO 646 nor alphanumeric-set, so the encoders below only meet
            // characters they can handle.
            if (!isValidChar(codetext.charAt(i))) {
                throw new BarCodeException(StringHelper.concatObjects("Incorrect char:\"",codetext.charAt(i),"\" in position:",DigitFormat.formatInt(i)));
            }
        }
        MutableText buffer = new MutableText();
        // The returned pair holds the mode in force at the end and, when encodeWithMode stopped
        // early, the single character it left unencoded.
        Pair<CompactionMode, String> result = encodeCodetext(codetext, buffer, strict, gs1ValidationLevel);

        int sizeData = buffer.getLength();
        // A leftover numeric digit still needs bits, so 4 is added before the size lookup so that
        // a size with room for it is chosen. 4 is the width of the short form in
        // encodeLastNumeric.
        if ((!StringHelper.isNullOrEmpty(result.second) && CompactionMode.NUMERIC == result.first)) {
            sizeData+=4;
        }

        //Call the rules to be used to complete the string.
        Pair<TwoDComponentType, ComponentDescriptor.Info> type_pair = lookup.getComponentMap(sizeData);
        // The capacity of the chosen size is the exact bit count the output must reach; every step
        // below works toward it.
        int DataLength = type_pair.second.getCapacity();

        if (!StringHelper.isNullOrEmpty(result.second)
                && CompactionMode.NUMERIC == result.first) {
            // If fewer than 7 bits remain, the leftover digit takes the 4-bit form (digit + 1),
            // otherwise the 7-bit pair form with FNC1. Example: capacity 36 with 31 bits written
            // leaves 5, so the 4-bit form is used.
            boolean shortData = DataLength - buffer.getLength() < 7;
            encodeLastNumeric(result.second.charAt(0), shortData, buffer);
        }

        // Padding depends on the final mode: it starts with a 4-bit numeric pad only when the
        // encoding ended in numeric mode.
        encodePadding(DataLength, result.first, buffer);

        // Guards the invariant that header, data, leftover digit and padding add up exactly to the
        // capacity; any mismatch, such as a lookup capacity smaller than the written data, is an
        // error and nothing is returned.
        if (buffer.getLength() != DataLength) {
            throw new BarCodeException(StringHelper.concatAll("Different data size from required:",  DigitFormat.formatInt(buffer.getLength()), " required:", DigitFormat.formatInt(DataLength)));
        }

        return new Triple<TwoDComponentType, ComponentDescriptor.Info, String>(type_pair.first, type_pair.second, buffer.toString());
    }

    /**
     * Select code mode: General, DateAI or AI 90
     * @param codetext parsed GS1 elements
     * @return "0"-General Mode, "10"-DateAI Mode, "11"-AI 90 Mode.
     */

    protected static String selectLeadingMode(List<KeyValue> codetext) {
        // Only the first element's key decides the route. Keys 11, 17 and 10 select "10", key 90
        // selects "11", and every other key selects "0". An empty list is rejected, because every
        // branch reads index 0.
        if (codetext.isEmpty()) {
            throw new BarCodeException("Codetext is empty");
        }
        if ("11".equals(codetext.get(0).getKey()) ||
                "17".equals(codetext.get(0).getKey()) ||
                "10".equals(codetext.get(0).getKey())) {
            return "10";
        }
        if ("90".equals(codetext.get(0).getKey())) {
            return "11";
        }
        return "0";
    }


    ///<summary >
    /// Function to complete the data width with padding
    /// </summary>
    /// <param name="dataWidth"> Width of Data Field.</param>
    /// <param name="mode"> Compaction Mode.</param>
    protected static void encodePadding(final int dataWidth, CompactionMode mode,
                                  MutableText buffer) {
        // The padding needed is the capacity minus what is already written; callers must not have
        // exceeded the capacity.
        int padding = dataWidth - buffer.getLength();

        String numericPadding = "0000";
        String alphaPadding = "00100";

        // In numeric mode the pad starts with up to four '0's; if fewer than 4 bits are left, only
        // that many are written and padding ends. Example: 2 bits left gives "00".
        if (CompactionMode.NUMERIC == mode) {
            int paddingLength = 4;
            if (paddingLength <= padding) {
                buffer.append(numericPadding);
                padding -= paddingLength;
            } else {
                buffer.append(StringHelper.substringRange(numericPadding, 0, padding));
                padding = 0;
            }
        }

        if (0 == padding) return ;

        // The remainder is filled with whole copies of "00100" and then a prefix of it. Example:
        // numeric mode with 12 bits left writes "0000", then "00100", then "001", totalling 12.
        for (int i = 0; i < padding / alphaPadding.length(); ++i) {
            buffer.append(alphaPadding);
        }
        if (0 < (padding % alphaPadding.length())) {
            buffer.append(StringHelper.substringRange(alphaPadding, 0, padding % alphaPadding.length()));
        }

        return;
    }

    ///<summary >
    /// Function to encode codetext with defining AI
    /// </summary>
    /// <param name=" codetext"> input codetext in GS1-DataBar format</param>
    /// <param name="buffer"> output bits of encodation.</param>
    /// <returns>Last compaction mode and the remaining unencoded digit, if any.</returns>
    protected static Pair<CompactionMode, String> encodeCodetext(String codetext, MutableText buffer, boolean strict, Gs1ValidationLevel gs1ValidationLevel) {

        // The parser reports through single-element arrays, so outList[0] and resultOut[0] are
        // read back right after tryParse returns.
        List<KeyValue> elementList = null;
        ValidationResult validationResult= null;

        /////////////////////////////////////////////////////////////////////
        //Parse Codetext to a list of GS1 elements
        /////////////////////////////////////////////////////////////////////
        List< KeyValue>  []outList = new List[]{ null }; ValidationResult[] resultOut = { validationResult };

        boolean check_correct = Gs1ElementStringParser.tryParse(codetext, gs1ValidationLevel, outList, resultOut);
        elementList = outList[0] ; validationResult = resultOut[0];

        /////////////////////////////////////////////////////////////////////
        //Selecting compaction mode(General, DateAI or AI 90)
        /////////////////////////////////////////////////////////////////////

        if (!check_correct) {
            // In strict mode a parse failure is raised with the parser's validation result.
            // Otherwise the raw text is encoded after a "0" header, exactly like the general route
            // but without splitting it into elements.
            if (strict) {
                throw new ValidationException(validationResult);
            }
            buffer.append("0");
            return encodeText(StringHelper.identity(codetext), buffer);
        }

        // The mode string chosen by selectLeadingMode picks one of three routes. The AI 90 route
        // may still fall back to the general route internally.
        String mode = selectLeadingMode(elementList);

        if ("10".equals(mode)) {
            return encodeDateAi(elementList, buffer);
        }

        if ("11".equals(mode)) {
            return encodeAlphaPrefixed(elementList, buffer);
        }
        return encodeGeneralText(elementList, buffer);
    }

    ///<summary >
    /// Encode code text starting with date AI 11 or 17, or with AI 10
    /// </summary>
    /// <param name=" elementList"> input list of KeyValue Pair, parsed from codetext</param>
    /// <param name="buffer"> output bits of encodation.</param>
    /// <returns>Last compaction mode and the remaining unencoded digit, if any.</returns>
    protected static Pair<CompactionMode, String> encodeDateAi(List<KeyValue> elementList,
                                                         MutableText buffer) {

        // "10" is the route header. pos then walks the element list: it stays at 0 if the first
        // element is not a date, and moves to 1 once a date has been written.
        buffer.append("10");
        int pos = 0;
        MutableText codetext = new MutableText();

        /////////////////////////////////////////////////////////////////////
        //Choosing mode for encoding first DateAI
        /////////////////////////////////////////////////////////////////////
        if ("11".equals(elementList.get(pos).getKey()) || "17".equals(elementList.get(pos).getKey())) {

            // The date value is read as YYMMDD and packed as 384*YY + 32*(MM-1) + DD, written in
            // 16 bits. Example: 230415 gives 384*23 + 32*3 + 15 = 8943.
            String Date = (elementList.get(pos).getValue());
            int Date_symbol =
                    384 * DigitFormat.parseInt(StringHelper.substringRange(Date, 0, 2)) +
                            32 * (DigitFormat.parseInt(StringHelper.substringRange(Date, 2, 2)) - 1) +
                            1 * DigitFormat.parseInt(StringHelper.substringRange(Date, 4, 2));

            buffer.append(StringHelper.padRight(ObjectConverter.formatIntRadix(Date_symbol, 2), 16, '0'));
            pos++;
            // One more bit tells which date AI was packed: "0" for 11, "1" for 17.
            if ("11".equals(elementList.get(pos-1).getKey())) {
                buffer.append("0");
            } else {
                buffer.append("1");
            }
        } else {
            // When the first element is AI 10 rather than a date, "11" is written in place of the
            // 16 date bits and the flag bit, and the element is taken up by the AI 10 branch
            // below.
            buffer.append("11");
        }

        /////////////////////////////////////////////////////////////////////
        //collect and encode second element and the rest of Codetext.
        /////////////////////////////////////////////////////////////////////
        if (pos < elementList.size() && "10".equals(elementList.get(pos).getKey())) {
            // The value of AI 10 starts the text for the general encoder. A separator follows only
            // when more elements come after it, so the text never ends in FNC1_CHAR here.
            codetext.append(elementList.get(pos).getValue());
            if (elementList.size() - 1 != pos) {
                codetext.append(FNC1_CHAR);
            }
            pos++;
        } else {
            // A lone date element with nothing after it ends the encoding right here with two
            // fixed bit groups, and reports numeric mode with no leftover digit.
            if (pos >= elementList.size()) {
                buffer.append("0000");
                buffer.append("01111");
                return new Pair<CompactionMode, String>(CompactionMode.NUMERIC, StringHelper.empty);
            }
            else {
            // When a date is followed by something other than AI 10, the text starts with
            // FNC1_CHAR, which the numeric encoder then consumes first.
            codetext.append(FNC1_CHAR);
            }
        }

        // All remaining elements from pos are joined with FNC1_CHAR and encoded starting in
        // numeric mode.
        codetext.append(Gs1Helper.concatElementsFrom(elementList, pos, FNC1_CHAR, false));
        return encodeText(codetext.toString(), buffer);
    }

    ///<summary >
    /// Encode code text starting with AI 90, with an optional second element AI 21 or AI 8004
    /// </summary>
    /// <param name=" elementList"> input list of KeyValue Pairs, parsed from codetext</param>
    /// <param name="buffer"> output bits of encodation.</param>
    /// <returns>Last compaction mode and the remaining unencoded digit, if any.</returns>
    protected static Pair<CompactionMode, String> encodeAlphaPrefixed(List<KeyValue> elementList,
                                                                MutableText buffer) {
        //! Function that encodes code text which starts with AI 90.
        MutableText codetext = new MutableText();
        // Bits are gathered in local strings and written only at the end, so every early fall-back
        // to encodeGeneralText leaves the buffer untouched.
        String alphaValue = StringHelper.empty;
        String numericValue = StringHelper.empty;
        String valueSuffix = StringHelper.empty;
        String prefix_bits = StringHelper.empty;

        if ("90".equals(elementList.get(0).getKey())) {
            // An AI 90 value that is empty or starts with '0' cannot take the short prefix and
            // goes through the general route instead.
            if (StringHelper.isNullOrEmpty(elementList.get(0).getValue())
                    || '0' == (elementList.get(0).getValue().charAt(0)))
            {
                return encodeGeneralText(elementList, buffer);
            }


            /////////////////////////////////////////////////////////////////////
            //Selecting numeric/alpha values for greatest prefix size
            /////////////////////////////////////////////////////////////////////
            if (1 <= elementList.get(0).getValue().length()
                    && BarcodeValidator.isAlphaSetChar(elementList.get(0).getValue().charAt(0), true)) {
                // The four checks run in order and each later match overwrites the earlier ones,
                // so the longest prefix wins: up to three numeric-set characters followed by an
                // alpha-set letter. Example: "12H55" gives numericValue "12", alphaValue "H" and
                // valueSuffix "55".
                alphaValue = CharHelper.charToString(elementList.get(0).getValue().charAt(0));
                        valueSuffix = StringHelper.substringFromIndex(elementList.get(0).getValue(), 1);
            }
            if (2 <= elementList.get(0).getValue().length()
                    && BarcodeValidator.isNumericSetChar(elementList.get(0).getValue().charAt(0))
                    && BarcodeValidator.isAlphaSetChar(elementList.get(0).getValue().charAt(1), true)) {
                        numericValue = StringHelper.substringRange(elementList.get(0).getValue(), 0, 1);
                        alphaValue = CharHelper.charToString(elementList.get(0).getValue().charAt(1));
                        valueSuffix = StringHelper.substringFromIndex(elementList.get(0).getValue(), 2);
            }
            if (3 <= elementList.get(0).getValue().length()
                    && BarcodeValidator.isNumericSetChar(elementList.get(0).getValue().charAt(0))
                    && BarcodeValidator.isNumericSetChar(elementList.get(0).getValue().charAt(1))
                    && BarcodeValidator.isAlphaSetChar(elementList.get(0).getValue().charAt(2), true)) {
                        numericValue = StringHelper.substringRange(elementList.get(0).getValue(), 0, 2);
                        alphaValue = CharHelper.charToString(elementList.get(0).getValue().charAt(2));
                        valueSuffix = StringHelper.substringFromIndex(elementList.get(0).getValue(),3);
            }
            if (4 <= elementList.get(0).getValue().length()
                    && BarcodeValidator.isNumericSetChar(elementList.get(0).getValue().charAt(0))
                    && BarcodeValidator.isNumericSetChar(elementList.get(0).getValue().charAt(1))
                    && BarcodeValidator.isNumericSetChar(elementList.get(0).getValue().charAt(2))
                    && BarcodeValidator.isAlphaSetChar(elementList.get(0).getValue().charAt(3), true)) {
                        numericValue = StringHelper.substringRange(elementList.get(0).getValue(), 0, 3);
                        alphaValue = CharHelper.charToString(elementList.get(0).getValue().charAt(3));
                        valueSuffix = StringHelper.substringFromIndex(elementList.get(0).getValue(), 4);
            }
        }
        // If no letter was found in the first four positions, the short prefix cannot be built and
        // the general route is used.
        if (StringHelper.isNullOrEmpty(alphaValue)) {
            return encodeGeneralText(elementList, buffer);
        }

        /////////////////////////////////////////////////////////////////////
        //Encoding control symbols of AI 90
        /////////////////////////////////////////////////////////////////////
        int numericVal = 0;
        if (!StringHelper.isNullOrEmpty(numericValue)) {
            numericVal = DigitFormat.parseInt(numericValue);
        }
        int indexAlphaValue = SystemArray.indexOf(charSet, alphaValue.charAt(0));
        // Short form: the number in 5 bits and the letter's charSet index in 4 bits, used only
        // when the number is below 31 and the letter is in charSet. Example: "12H" gives 12 and
        // index 2.
        if (numericVal < 31 && 0 <= indexAlphaValue) {

            prefix_bits+=
                    StringHelper.padRight(ObjectConverter.formatIntRadix(numericVal, 2), 5, '0');

            prefix_bits+=
                    StringHelper.padRight(ObjectConverter.formatIntRadix(indexAlphaValue, 2), 4, '0');

        } else {
        // Long form: 31 in 5 bits marks it, then the number in 10 bits (at most 999 from three
        // digits) and the letter's offset from 'A' in 5 bits. Example: "123Q" gives 31, then 123,
        // then 16.
        prefix_bits+=
                StringHelper.padRight(ObjectConverter.formatIntRadix(31, 2), 5, '0');

        prefix_bits+=
            StringHelper.padRight(ObjectConverter.formatIntRadix(numericVal, 2), 10, '0');

        prefix_bits+=
            StringHelper.padRight(ObjectConverter.formatIntRadix(alphaValue.charAt(0) - 'A', 2), 5, '0');
        }

        // The guessed mode for the rest of the AI 90 value sets the two mode header bits and is
        // also the mode encodeWithMode starts in.
        CompactionMode modeFirstDateAI = detectInitialMode(valueSuffix);

        /////////////////////////////////////////////////////////////////////
        //Encoding data after Alpha and numeric value and choose secondAI mode
        /////////////////////////////////////////////////////////////////////

        codetext.append(valueSuffix);

        String secondMode = "0";

        // detectInitialMode returns only NUMERIC, ALPHA or ALPHA_NUMERIC, so the default branch
        // covers NUMERIC, which is written as "10".
        switch (modeFirstDateAI) {
            default:
                secondMode = "10";
                break;

            case ALPHA:
                secondMode = "11";
                break;

            case ALPHA_NUMERIC:
                secondMode = "0";

                break;
        }


        // A second element with AI 21 is flagged "10" and one with AI 8004 is flagged "11", and
        // its value follows the first value directly. Any other key leaves the flag "0" and is
        // joined with the rest below.
        String secondDateAI = "0";
        int i = 1;
        if (i < elementList.size()) {
            // A separator between the AI 90 suffix and what follows is added whenever there is a
            // second element, whatever its key.
            codetext.append(FNC1_CHAR);
            if ("21".equals(elementList.get(i).getKey())) {
                secondDateAI = "10";
                codetext.append(elementList.get(i).getValue());
                if (i + 1 < elementList.size()) {
                    codetext.append(FNC1_CHAR);
                }
                i++;
            } else if ("8004".equals(elementList.get(i).getKey())) {
                secondDateAI = "11";
                codetext.append(elementList.get(i).getValue());
                if (i + 1 < elementList.size()) {
                    codetext.append(FNC1_CHAR);
                }
                i++;
            }
        }

        codetext.append(Gs1Helper.concatElementsFrom(elementList, i, FNC1_CHAR, false));

        // Header order: route "11", then the suffix mode bits, then the second-AI flag, then the
        // AI 90 prefix bits.
        buffer.append("11");

        buffer.append(secondMode);

        buffer.append(secondDateAI);

        buffer.append(prefix_bits);

        return encodeWithMode(codetext.toString(), buffer, modeFirstDateAI);
    }

    ///<summary >
    /// Encode Code text in general mode(without AI on primary element.)
    /// </summary>
    /// <param name=" elementList"> input list of KeyValue Pairs, parsed from codetext</param>
    /// <param name="buffer"> output bits of encodation.</param>
    /// <returns>Last compaction mode and the remaining unencoded digit, if any.</returns>
    protected static Pair<CompactionMode, String> encodeGeneralText(List<KeyValue> elementList,
                                                                    MutableText buffer) {
        // "0" is the general route header; every element, including the first, is joined with
        // FNC1_CHAR and encoded starting in numeric mode.
        buffer.append("0");
        MutableText codetext =
                new MutableText();
        codetext.append(Gs1Helper.concatElementsFrom(elementList, 0, FNC1_CHAR, false));
        return encodeText(codetext.toString(), buffer);
    }

    ///<summary >
    /// Encode input codetext starting in numeric compaction mode
    /// </summary>
    /// <param name=" codetext"> input codetext</param>
    /// <param name="buffer"> output bits of encodation.</param>
    /// <returns>Last compaction mode and the remaining unencoded digit, if any.</returns>
    protected static Pair<CompactionMode, String> encodeText(String codetext, MutableText buffer) {
        // All text routes except AI 90 start in numeric mode.
        return encodeWithMode(codetext, buffer, CompactionMode.NUMERIC);
    }

    ///<summary >
    /// Encode Code Text with Compaction mode
    /// </summary>
    /// <param name=" codetext"> input codetext</param>
    /// <param name="buffer"> output bits of encodation.</param>
    /// <param name="initialMode"> First Compaction mode.</param>
    /// <returns>Last compaction mode and the remaining unencoded digit, if any.</returns>
    protected static Pair<CompactionMode, String> encodeWithMode
    (String codetext, MutableText buffer, CompactionMode initialMode) {
        // Empty text writes nothing and keeps the starting mode, which encode then uses to choose
        // its padding.
        if (StringHelper.isNullOrEmpty(codetext)) {
            return new Pair<CompactionMode, String>(initialMode, StringHelper.empty);
        }
        CompactionMode mode = initialMode;
        if (!StringHelper.isNullOrEmpty(codetext)) {
            // Trailing FNC1_CHAR separators are dropped, because the end of the data needs no
            // terminator; the break stops the loop once the text is empty, so charAt is never
            // called on an empty string.
            while (FNC1_CHAR == codetext.charAt(codetext.length() - 1)) {
                codetext =
                        StringHelper.removeRange(codetext, codetext.length() - 1, 1);
                if (StringHelper.isNullOrEmpty(codetext)) break;
            }
        }
        Holder<Integer> pos = new Holder(0);
        // Each pass either consumes characters, advancing pos, or only writes a mode latch and
        // returns a new mode without moving pos, so the next pass reads the same character in that
        // mode.
        while (pos.value < codetext.length()) {
            // A single numeric-set character left in numeric mode is returned unencoded; encode
            // writes it later, in 4 or 7 bits, once it knows how much room is left.
            if (mode == CompactionMode.NUMERIC
                    && 1 == remainingChars(codetext, pos)
                    && BarcodeValidator.isNumericSetChar(codetext.charAt(pos.value))) {
                return new Pair<CompactionMode, String>
                        (mode, StringHelper.substringFromIndex(codetext, pos.value));
            }
            switch (mode) {
                case NUMERIC:
                    mode = encodeNumeric(codetext, pos, buffer);
                    break;
                case ALPHA_NUMERIC:
                    mode = encodeAlphanumeric(codetext, pos, buffer);
                    break;
                case ALPHA:
                    mode = encodeAlpha(codetext, pos, buffer);
                    break;
                case ISO_646:
                    mode = encodeIso646(codetext, pos, buffer);
                    break;
                default:
                    throw new BarCodeException("Unknown compaction mode.");
            }

        }

        return new Pair<CompactionMode, String>(mode, StringHelper.empty);
    }


    ///<summary >
    /// Encode Code Text with Alpha Compaction mode.
    /// </summary>
    /// <param name=" codetext"> input codetext</param>
    /// <param name="buffer"> output bits of encodation.</param>
    /// <param name="pos"> position of character in input codetext.</param>
    /// <returns>Next Code Compaction mode.</returns>
    protected static CompactionMode  encodeAlpha(String codetext, Holder<Integer> pos, MutableText buffer) {
        // Digits are written in 6 bits as their character code minus -4; upper-case letters in 5
        // bits as 0..25 from 'A'. FNC1_CHAR writes "11111" and returns to numeric mode, and any
        // other character throws.
        if (BarcodeValidator.isNumericSetChar(codetext.charAt(pos.value))) {
            return encodeShifted(codetext, pos, buffer, -4, 6, CompactionMode.ALPHA);
        }

        if (BarcodeValidator.isUpperAlphaChar(codetext.charAt(pos.value))) {
            return encodeShifted(codetext, pos, buffer, 'A', 5, CompactionMode.ALPHA);
        }

        if (FNC1_CHAR == codetext.charAt(pos.value)) {
            buffer.append("11111");
            pos.value++;
            return CompactionMode.NUMERIC;
        }

        throw new BarCodeException("EncodeAlpha error");
    }

    
    /**
     * Writes the one digit left over by encodeWithMode. Short form: digit + 1 in 4 bits, e.g. 5
     * gives 6. Full form: the digit paired with FNC1 (value 10) as d*11 + 10 + 8 in 7 bits, e.g. 5
     * gives 73. A character that is neither a digit nor FNC1_CHAR throws.
     */
    protected static CompactionMode encodeLastNumeric(char lastCharacter, boolean shortData,
                                                      MutableText buffer) {
        if (!isNumericChar(lastCharacter)) {
            throw new BarCodeException
                    (StringHelper.concatAll("EncodeLastNumericChar incorrect char:", CharHelper.charToString(lastCharacter)));
        }

        if (shortData) {
            buffer.append(StringHelper.padRight(ObjectConverter.formatIntRadix(digitValue(lastCharacter) + 1, 2), 4, '0'));
        } else {

            buffer.append(StringHelper.padRight(ObjectConverter.formatIntRadix
                    (digitValue(lastCharacter) * 11 + digitValue(FNC1_CHAR) + 8, 2), 7, '0'));

        }


        return CompactionMode.NUMERIC;
    }

    /**
     * Encodes two characters per 7-bit group as first*11 + second + 8, where FNC1 counts as 10.
     * Example: "12" gives 21 and "99" gives 116. A non-numeric character in the first or second
     * place writes the 4-bit latch "0000" and moves to alphanumeric mode without consuming
     * anything.
     */
    protected static CompactionMode  encodeNumeric(String codetext, Holder<Integer> pos, MutableText buffer) {

        if (!isNumericChar(codetext.charAt(pos.value))) {
            buffer.append("0000");

            return CompactionMode.ALPHA_NUMERIC;
        } else if (2 <= remainingChars(codetext, pos)) {
            if (isNumericChar(codetext.charAt(pos.value))
                    && isNumericChar(codetext.charAt(pos.value + 1))) {
                buffer.append(StringHelper.padRight
                        (ObjectConverter.formatIntRadix
                                (digitValue(codetext.charAt(pos.value)) * 11
                                        + digitValue(codetext.charAt(pos.value + 1)) + 8, 2), 7, '0'));

                pos.value+=2;
                return CompactionMode.NUMERIC;
            }
            buffer.append("0000");
            return CompactionMode.ALPHA_NUMERIC;
        } else {
            // With one character left, it is paired with FNC1 (value 10), so a final '3' gives
            // 3*11 + 10 + 8 = 51.
            buffer.append(StringHelper.padRight
                    (ObjectConverter.formatIntRadix
                            (digitValue(codetext.charAt(pos.value)) * 11
                                    + digitValue(FNC1_CHAR) + 8, 2), 7, '0'));
            pos.value++;
            return CompactionMode.NUMERIC;
        }
    }


    /**
     * A character that needs ISO 646 writes the latch "00100" and switches modes without consuming
     * it. A run of six numeric characters, or four or five when that run ends the text, writes
     * "000" and returns to numeric mode.
     */
    protected static CompactionMode encodeAlphanumeric
            (String codetext, Holder<Integer> pos, MutableText buffer) {
        if (FNC1_CHAR == codetext.charAt(pos.value)) {
            buffer.append("01111");
            pos.value++;
            return CompactionMode.NUMERIC;
        }

        if (isIso646Char(codetext.charAt(pos.value))) {
            buffer.append("00100");
            return CompactionMode.ISO_646;
        }

        if (6 <= remainingChars(codetext, pos) &&
                CompactionMode.NUMERIC ==
                    detectCompactionMode
                    (StringHelper.substringRange(codetext, pos.value,6))) {
            buffer.append("000");
            return CompactionMode.NUMERIC;
        }

        if (4 <= remainingChars(codetext, pos) && remainingChars(codetext, pos) < 6 &&
                CompactionMode.NUMERIC ==
                    detectCompactionMode
                    (StringHelper.substringFromIndex(codetext, pos.value))) {
            buffer.append("000");
            return CompactionMode.NUMERIC;
        }

        // Digits take 5 bits as 5..14; alpha-set letters take 6 bits as 32..57 from 'A'; the five
        // punctuation marks take the fixed 6-bit codes 58..62.
        if (CharHelper.isDigit(codetext.charAt(pos.value))) {
            return encodeShifted(codetext, pos, buffer, '0' - 5, 5, CompactionMode.ALPHA_NUMERIC);
        }
        if (BarcodeValidator.isAlphaSetChar(codetext.charAt(pos.value), true)) {
            return encodeShifted(codetext, pos, buffer, 'A' - 32, 6, CompactionMode.ALPHA_NUMERIC);
        }
        if (codetext.charAt(pos.value) == '*') {
            return encodeSpecial(pos, buffer, 58, 6, CompactionMode.ALPHA_NUMERIC);
        }
        if (codetext.charAt(pos.value) == ',') {

            return encodeSpecial(pos, buffer, 59, 6, CompactionMode.ALPHA_NUMERIC);
        }
        if (codetext.charAt(pos.value) == '-') {

            return encodeSpecial(pos, buffer, 60, 6, CompactionMode.ALPHA_NUMERIC);

        }
        if (codetext.charAt(pos.value) == '.') {

            return encodeSpecial(pos, buffer, 61, 6, CompactionMode.ALPHA_NUMERIC);

        }
        if (codetext.charAt(pos.value) == '/') {

            return encodeSpecial(pos, buffer, 62, 6, CompactionMode.ALPHA_NUMERIC);

        }
        // The numeric mark takes code 63 and is consumed, and it switches back to numeric mode.
        if (codetext.charAt(pos.value) == NUMERIC_MARK) {

            return encodeSpecial(pos, buffer, 63, 6, CompactionMode.NUMERIC);

        }
        throw new BarCodeException("Error in Databar Alphanumeric encodation");

    }

    /**
     * FNC1 returns to numeric mode. Latching back requires a short run of numeric or alphanumeric
     * characters and no ISO 646 character in the next ten positions (fewer at the end of the
     * text), so the encoder does not switch away and then return at once. Example: "1234ab" stays
     * in ISO 646 because the window contains 'a'.
     */
    protected static CompactionMode encodeIso646
            (String codetext, Holder<Integer> pos, MutableText buffer) {
        if (FNC1_CHAR == codetext.charAt(pos.value)) {
            buffer.append("01111");
            pos.value++;
            return CompactionMode.NUMERIC;
        }

        if (4 <= remainingChars(codetext, pos) &&
                CompactionMode.NUMERIC ==
                    detectCompactionMode(StringHelper.substringRange(codetext, pos.value,4))
                    &&
                CompactionMode.ISO_646 !=
                detectCompactionMode
                (StringHelper.substringRange(codetext, pos.value, MathHelper.min(remainingChars(codetext, pos), 10)))) {
            buffer.append("000");
            return CompactionMode.NUMERIC;
        }


        if (5 <= remainingChars(codetext, pos) &&
                CompactionMode.ALPHA_NUMERIC ==
                    detectCompactionMode(StringHelper.substringRange(codetext, pos.value,5))
                    &&
                CompactionMode.ISO_646 !=
                    detectCompactionMode
                    (StringHelper.substringRange(codetext, pos.value, MathHelper.min(remainingChars(codetext, pos), 10)))) {
            buffer.append("00100");
            return CompactionMode.ALPHA_NUMERIC;
        }

        // Digits take 5 bits (5..14), alpha-set letters checked with true take 7 bits (64..89),
        // those checked with false take 7 bits (90..115), and the listed punctuation takes the
        // fixed 8-bit codes 232..252.
        if (CharHelper.isDigit(codetext.charAt(pos.value))) {
            return encodeShifted(codetext, pos, buffer, '0' - 5, 5, CompactionMode.ISO_646);
        }
        if (BarcodeValidator.isAlphaSetChar(codetext.charAt(pos.value), true)) {
            return encodeShifted(codetext, pos, buffer, 'A' - 64, 7, CompactionMode.ISO_646);
        }
        if (BarcodeValidator.isAlphaSetChar(codetext.charAt(pos.value), false)) {
            return encodeShifted(codetext, pos, buffer, 'a' - 90, 7, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '!') {

            return encodeSpecial(pos, buffer, 232, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '"') {

            return encodeSpecial(pos, buffer, 233, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '%') {

            return encodeSpecial(pos, buffer, 234, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '&') {

            return encodeSpecial(pos, buffer, 235, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '\'') {
            return encodeSpecial(pos, buffer, 236, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '(') {

            return encodeSpecial(pos, buffer, 237, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == ')') {
            return encodeSpecial(pos, buffer, 238, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '*') {

            return encodeSpecial(pos, buffer, 239, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '+') {
            return encodeSpecial(pos, buffer, 240, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == ',') {

            return encodeSpecial(pos, buffer, 241, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '-') {
            return encodeSpecial(pos, buffer, 242, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '.') {
            return encodeSpecial(pos, buffer, 243, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '/') {
            return encodeSpecial(pos, buffer, 244, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == ':') {
            return encodeSpecial(pos, buffer, 245, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == ';') {
            return encodeSpecial(pos, buffer, 246, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '<') {
            return encodeSpecial(pos, buffer, 247, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '=') {
            return encodeSpecial(pos, buffer, 248, 8, CompactionMode.ISO_646);
        }
        if (codetext.charAt(pos.value) == '>') {

            return encodeSpecial(pos, buffer, 249, 8, CompactionMode.ISO_646);

        }
        if (codetext.charAt(pos.value) == '?') {
            return encodeSpecial(pos, buffer, 250, 8, CompactionMode.ISO_646);

        }

        if (codetext.charAt(pos.value) == '_') {

            return encodeSpecial(pos, buffer, 251, 8, CompactionMode.ISO_646);
        }

        if (codetext.charAt(pos.value) == ' ') {
            return encodeSpecial(pos, buffer, 252, 8, CompactionMode.ISO_646);
        }
        // As in alphanumeric mode, the numeric mark is consumed and switches to numeric mode, here
        // as code 253 in 8 bits.
        if (codetext.charAt(pos.value) == NUMERIC_MARK) {
            return encodeSpecial(pos, buffer, 253, 8, CompactionMode.NUMERIC);
        }
        throw new BarCodeException("Error in Databar ISO646 encodation");

    }

    /**
     * Counts the characters from the cursor to the end of the text; it is zero or more as long as
     * pos stays within the text.
     */
    protected static int remainingChars(String codetext, Holder<Integer> pos) {
        return codetext.length() - pos.value;
    }

    /**
     * Writes the character code minus offset as binary text padded to length characters, consumes
     * one character and keeps the given mode. The offset maps a character range onto its code
     * range, e.g. 'A' - 32 sends 'A' to 32.
     */
    protected static CompactionMode encodeShifted(
            String codetext, Holder<Integer> pos, MutableText buffer,
            int offset, int length, CompactionMode mode) {
        buffer.append(StringHelper.padRight
                (ObjectConverter.formatIntRadix(codetext.charAt(pos.value)  - offset, 2), length, '0'));
        pos.value++;
        return mode;
    }

    /**
     * Like encodeShifted, but it writes a fixed code instead of one taken from the character; the
     * character at pos is still consumed.
     */
    protected static  CompactionMode encodeSpecial(Holder<Integer> pos, MutableText buffer,
                                                   int shift, int length, CompactionMode mode) {
        buffer.append(StringHelper.padRight(ObjectConverter.formatIntRadix(shift, 2), length, '0'));
        pos.value++;
        return mode;
    }


    /**
     * Classifies a slice by the richest mode it needs. NUMERIC means only digits or FNC1 (an empty
     * slice counts too). ISO_646 means at least one ISO 646 character, and the scan stops there.
     * ALPHA_NUMERIC means anything else. Example: "12A" gives ALPHA_NUMERIC and "12a" gives
     * ISO_646.
     */
    protected static CompactionMode detectCompactionMode
            (String codetext) {
        CompactionMode mode = CompactionMode.NUMERIC;
        for (int i = 0; i < codetext.length(); ++i) {
            char character = codetext.charAt(i);
            if (CompactionMode.NUMERIC == mode && !isNumericChar(character)) {
                mode = CompactionMode.ALPHA_NUMERIC;
            }

            if (CompactionMode.ALPHA_NUMERIC == mode && isIso646Char(character)) {
                mode = CompactionMode.ISO_646;
                break;
            }
        }
        return mode;
    }

    /**
     * Guesses a starting mode for the AI 90 suffix. ALPHA needs more alpha-set than numeric-set
     * characters and no other character, e.g. "AB1". Otherwise, two leading numeric characters
     * give NUMERIC, e.g. "12AB", and everything else gives ALPHA_NUMERIC, e.g. "A1". An empty
     * suffix gives NUMERIC.
     */
    protected static CompactionMode detectInitialMode(String codetext) {

        /////////////////////////////////////////////////////////////////////
        //Simple numeric/alpha prediction of suffix
        /////////////////////////////////////////////////////////////////////
        if (!StringHelper.isNullOrEmpty(codetext)) {
            int numbers = 0;
            int alpha = 0;
            int other = 0;
            for (int i = 0; i < codetext.length(); i++) {
                if (BarcodeValidator.isNumericSetChar(codetext.charAt(i))) {
                    numbers++;
                } else if (BarcodeValidator.isAlphaSetChar(codetext.charAt(i), true)) {
                    alpha++;
                } else {
                    other++;
                }
            }
            if (0 < alpha && numbers < alpha
                    && other <= 0) {
                return CompactionMode.ALPHA;
            }
            /////////////////////////////////////////////////////////////////////
            //numeric Encoding
            /////////////////////////////////////////////////////////////////////
            if (2 <= codetext.length() &&
                    CompactionMode.NUMERIC ==
                        detectCompactionMode(StringHelper.substringRange(codetext, 0,2))) {
                return CompactionMode.NUMERIC;
            }
            return CompactionMode.ALPHA_NUMERIC;
        }
        return CompactionMode.NUMERIC;
    }

    /**
     * FNC1 counts as 10, one above the digits, so it can pair with a digit in the numeric formula;
     * any other character is taken as its offset from '0'.
     */
    protected static int digitValue(char c) {
        if (FNC1_CHAR == c) {
            return 10;
        }
        return c - '0';
    }

    /**
     * True for digits and for FNC1, because FNC1 can take part in a numeric pair.
     */
    protected static boolean isNumericChar(char c) {
        return CharHelper.isDigit(c) || FNC1_CHAR == c;
    }

    /**
     * Acceptance set for encode's character check: a character passes if any one of the three sets
     * holds it.
     */
    protected static boolean isValidChar(char c) {
        return BarcodeValidator.isNumericSetChar(c) || isIso646Char(c) || isAlphanumericChar(c);
    }

    /**
     * Covers what the alphanumeric mode can write besides digits: alpha-set letters checked with
     * true, the five punctuation marks with codes 58..62, and the numeric mark.
     */
    protected static boolean isAlphanumericChar(char c) {
        return BarcodeValidator.isAlphaSetChar(c, true) || c == '*' || c == ',' || c == '-' || c == '.' || c == '/' || c == NUMERIC_MARK;
    }

    /**
     * Only characters that force ISO 646 mode: lower-case letters and punctuation absent from the
     * alphanumeric set. Upper-case letters, digits and the five alphanumeric marks return false
     * here, which is what detectCompactionMode and the latches rely on.
     */
    protected static boolean isIso646Char(char c) {
        return (c >= 'a' && c <= 'z') || c == '!' || c == '"' || c == '%' || c == '&' || c == '\''
                || c == '(' || c == ')' || c == '+' || c == ':' || c == ';' || c == '<' || c == '=' || c == '>' || c == '?' || c == '_' || c == ' ';
    }
}
