/*
 * Converts a string into a list of PDF417 codeword values using numeric, text or byte compaction,
 * and writes each two-char sequence of FNC1 plus a value char in place as an ECI sequence (927,
 * 926 or 925 followed by its value). The constructor fixes the mode once: all-digit text becomes
 * NUMERIC, all-printable text becomes TEXT, and anything else keeps the requested mode; encode
 * then dispatches on it. In AUTO mode the input is cut greedily into digit runs of 13 or more,
 * text runs of 5 or more and byte runs between them, and each run goes to NumericEncoder,
 * TextEncoder or ByteEncoder, with results appended in order.
 */
package com.aspose.python.barcode.internal.pdf417;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeMarker;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/// <summary>
/// PDF417 barcode encode class.
/// </summary>
public class Pdf417Encoder {

    /**
     * Never null, because the constructor replaces null with an empty string; every encoder reads
     * it as is.
     */
    private final String text;

    /**
     * Set only by resolveMode, so it can differ from the mode passed to the constructor; encode
     * switches on it.
     */
    protected EncodingMode mode;

    /**
     * A char with this value that has at least one char after it starts a two-char ECI marker, and
     * the code of the second char is the ECI value (see encodeEci).
     */
    public static final char FNC1 = (char)257;

    /**
     * Null text is treated as empty. Mode resolution happens here, once: new
     * Pdf417Encoder("12345", AUTO) ends in NUMERIC and "Hello" ends in TEXT, whatever mode was
     * passed.
     */
    public Pdf417Encoder(String text, EncodingMode mode) {
        if (text == null)
            text = "";

        this.text = text;
        this.resolveMode(mode);
    }

    /**
     * Uses TEXT as the default text sub-mode, so in AUTO mode a text run at the very start gets no
     * 900 latch.
     */
    public CodewordList encode() {
        return encode(EncodingMode.TEXT);
    }

    /**
     * defaultTextMode is read only in AUTO mode, where any value other than TEXT forces a 900
     * latch before a text run at index 0. The NUMERIC path goes through the one-argument
     * NumericEncoder.encode and so starts with 902. The TEXT path adds no 900 latch. Any other
     * mode value falls through to byte compaction.
     */
    public CodewordList encode(EncodingMode defaultTextMode) {
        switch (this.mode) {
            case AUTO:
                return encodeAuto(text, defaultTextMode);
            case NUMERIC:
                return NumericEncoder.encode(this.text);
            case TEXT:
                // Validation runs before tokenizing, so a char that SegmentEncoder2.isPrintable
                // refuses raises a BarCodeException that names the char and its index.
                validateText(this.text);
                return TextEncoder.encode(this.text);
        }

        return ByteEncoder.encode(this.text);
    }

    /**
     * True only when the char at index is FNC1 and at least one char follows it, so a trailing
     * FNC1 is treated as an ordinary char. A negative index and the last index both give false.
     */
    private static boolean isFnc1At(String text, int index) {
        if (index < 0 || index >= text.length() - 1) {
            return false;
        }

        return text.charAt(index) == FNC1;
    }

    /**
     * Each FNC1 pair is skipped as a whole (the loop step plus the extra step), so the ECI value
     * char is never checked. Every other char must pass SegmentEncoder2.isPrintable.
     */
    private static void validateText(String text) {
        for (int i = 0; i < text.length(); i += 1) {
            if (isFnc1At(text, i)) {
                i += 1;
                continue;
            }

            if (!SegmentEncoder2.isPrintable(text.charAt(i))) {
                throw new BarCodeException(StringHelper.concat(new Object[]{
                    "Unsupported char in Text mode: ",
                    NumberUtil.boxChar(text.charAt(i)),
                    " at index ",
                    DigitFormat.format(i)
                }));
            }
        }
    }

    /**
     * Reads the ECI value from the second char of a two-char marker. Below 900 the output is 927
     * and the value. Below 810900 it is 926 and two values, value / 900 - 1 and value % 900; for
     * example, 1000 gives 926, 0, 100.
     */
    private static CodewordList encodeEci(String text) {
        CodewordList ret = new CodewordList();
        if (text.charAt(1) < 900) {
            ret.append(927);
            ret.append((int) text.charAt(1));
        } else if (text.charAt(1) < 810900) {
            ret.append(926);
            ret.append(text.charAt(1) / 900 - 1);
            ret.append(text.charAt(1) % 900);
        } else {
            ret.append(925);
            ret.append(text.charAt(1) - 810900);
        }

        return ret;
    }

    /**
     * Walks the text once and decides at each position by priority: digits first, then text, then
     * bytes. Example: "ABCDE12345678901234" gives a text run of 5, because countTextRun stops
     * where a digit run of 14 begins, and then a numeric run of 14.
     */
    protected CodewordList encodeAuto(String text, EncodingMode defaultTextMode) {
        CodewordList codes = new CodewordList();
        // A one-char input skips the run loop and goes to encodeSingle, giving 913 and the low
        // byte of the char. For a single char, countByteRun returns 1, because neither longer run
        // fits into one char.
        if (text.length() == 1 && countByteRun(text, 0) == 1) {
            CodewordList singleCode = ByteEncoder.encodeSingle(text);
            if (singleCode != null) {
                codes.addRange(singleCode);
            }
        }

        else {
            int index = 0;
            while (index < text.length()) {
                int digitCount = countDigits(text, index);
                // 13 is the same cut-off at which countTextRun and countByteRun stop. Such a run
                // may include FNC1 pairs, each placed after at least 13 digits.
                if (digitCount >= 13) {
                    // The one-argument encode sets needSwitch, so a numeric run here always gets a
                    // 902 prefix, even at index 0.
                    codes.addRange(NumericEncoder.encode(StringHelper.substringRange(text, index, digitCount)));
                    index += digitCount;
                } else {
                    int charCount = countTextRun(text, index);
                    if (charCount >= 5) {
                        // A text run that follows another segment always needs the 900 latch. At
                        // the start it needs one only when the caller's default is not TEXT.
                        boolean needSwitch = index != 0;
                        if (index == 0 && defaultTextMode != EncodingMode.TEXT) {
                            needSwitch = true;
                        }
                        codes.addRange(TextEncoder.encode(StringHelper.substringRange(text, index, charCount), needSwitch));
                        index += charCount;
                    } else {
                        int byteCount = countByteRun(text, index);
                        // countByteRun returns at least 1 here, because the text and digit checks
                        // it makes at this index were just ruled out above, so index always
                        // advances.
                        if (0 < byteCount) {
                            String part = StringHelper.substringRange(text, index, byteCount);
                            index += byteCount;
                            codes.addRange(ByteEncoder.encode(part));
                        }
                    }
                }
            }
        }

        return codes;
    }

    /**
     * Counts the digit run that starts at index, with each FNC1 pair counted as two chars. A pair
     * counts only when at least 13 digits come before it since the run start or the previous pair;
     * otherwise counting stops in front of it. Example: 13 digits, a pair, then 2 digits give 17;
     * 5 digits and then a pair give 5.
     */
    private int countDigits(String text, int index) {
        int count = 0;
        int digitRun = 0;
        for (int i = index; i < text.length(); i += 1) {
            if (isFnc1At(text, i)) {
                if (digitRun < 13) {
                    break;
                }

                count += 2;
                digitRun = 0;
                i += 1;
                continue;
            }

            if (!isDigit(text.charAt(i))) {
                break;
            }

            count += 1;
            digitRun++;
        }
        return count;
    }

    /**
     * Counts how many chars from index belong to a text run. It stops where countDigits reports 13
     * or more, so the numeric branch can take those digits, and FNC1 pairs count as two. A char
     * that isPrintable rejects ends the run, unless at least 5 chars are already counted and the
     * char forms a byte run of exactly 1. In that case the char is absorbed, and the tokenizer
     * later encodes it as a byte shift.
     */
    private int countTextRun(String text, int index) {
        int count = 0;
        for (int i = index; i < text.length(); i += 1) {
            if (countDigits(text, i) >= 13) {
                break;
            }

            if (isFnc1At(text, i)) {
                count += 2;
                i += 1;
                continue;
            }

            if (!isPrintable(text.charAt(i))) {
                // The mutual recursion ends here: countByteRun calls countTextRun at this same
                // non-printable char, which stops at once because its count is still 0.
                if (count < 5 || countByteRun(text, i) != 1) {
                    break;
                }
            }

            count += 1;
        }

        return count;
    }

    /**
     * Counts the chars of a byte run from index up to the first position where a text run of 5 or
     * a digit run of 13 would start. An FNC1 pair is taken as two chars without that check.
     */
    private int countByteRun(String text, int index) {
        int count = 0;
        for (int i = index; i < text.length(); i += 1) {
            if (isFnc1At(text, i)) {
                count += 1;
                i += 1;
            } else if (countTextRun(text, i) >= 5 || countDigits(text, i) >= 13) {
                // stop byte mode once a long enough text or digit run starts
                break;
            }

            count += 1;
        }

        return count;
    }

    /**
     * isNumeric is tried first, so a digits-only string becomes NUMERIC even though it would also
     * pass isText. Blank text fails both checks and keeps the requested mode.
     */
    private void resolveMode(EncodingMode mode) {
        if (isNumeric(this.text)) {
            this.mode = EncodingMode.NUMERIC;
        } else if (isText(this.text)) {
            this.mode = EncodingMode.TEXT;
        } else {
            this.mode = mode;
        }
    }

    /**
     * Blank text (per isEmpty) gives false; otherwise every char must be ASCII 0-9. FNC1 is not a
     * digit, so text holding an ECI marker is never numeric here.
     */
    protected static boolean isNumeric(String text) {
        if (isEmpty(text)) {
            return false;
        }

        char[] chars = StringHelper.toCharArray(text);
        for (char ch : chars) {
            if (!isDigit(ch)) {
                return false;
            }
        }

        return true;
    }

    private static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * Has the same shape as isNumeric but uses isPrintable, so FNC1 or any char above ASCII makes
     * the result false.
     */
    protected static boolean isText(String text) {
        if (isEmpty(text)) {
            return false;
        }

        char[] arrayOfChar = StringHelper.toCharArray(text);
        for (char c : arrayOfChar) {
            if (!isPrintable(c))
                return false;
        }
        return true;
    }

    /**
     * Printable means ASCII 32 to 126 plus tab, LF and CR; DEL (127) and every char above it are
     * excluded.
     */
    private static boolean isPrintable(char ch) {
        if (ch >= ' ' && ch < (char) 127) {
            return true;
        }
        if (ch == '\t' || ch == '\n' || ch == '\r') {
            return true;
        }
        return false;
    }

    /**
     * True for null and for any text that StringHelper.trim reduces to nothing.
     */
    public static boolean isEmpty(String text) {
        return text == null || StringHelper.trim(text).length() == 0;
    }

    /**
     * Text compaction. tokenize splits the string into runs that share a sub-mode. encodeTokens
     * turns those runs into sub-mode values 0-29, with latches and shifts between them, and then
     * pairs the values into codewords. encode may insert a 900 latch.
     */
    static class TextEncoder {
        /**
         * Adds no leading 900 latch; this is the form used when the whole text is in TEXT mode.
         */
        public static CodewordList encode(String text) {
            return encode(text, false);
        }

        public static CodewordList encode(String text, boolean switchToTextMode) {
            // Starts in the ALPHA sub-mode.
            return encode(text, switchToTextMode, TextMode.ALPHA);
        }

        /**
         * currentMode seeds the sub-mode state, so the first token is encoded relative to it. The
         * returned list already has its value pairs combined.
         */
        public static CodewordList encode(String text, boolean switchToTextMode, int currentMode) {
            GenericList2<Token> tokens = tokenize(text);

            CodewordList codes = encodeTokens(tokens, currentMode);
            // The 900 latch goes right after an ECI sequence that starts the list (927 takes one
            // value, 926 two), or at the front otherwise: text before a later ECI needs the latch
            // too. Combined pairs are at most 899 and byte values at most 255, so neither can
            // match these codewords.
            if (switchToTextMode) {
                int pos = 0;
                // Math.min(1, size) limits the scan to the first codeword. On an empty list the
                // loop body never runs, and the latch goes at position 0.
                for (int i = 0; i < Math.min(1, codes.size()); i++) {
                    if (codes.get(i) == 927) {
                        pos = i + 2;
                        break;

                    }
                    if (codes.get(i) == 926) {
                        pos = i + 3;
                        break;
                    }
                    if (codes.get(i) == 925) {
                        pos = i + 2;
                        break;
                    }
                }
                codes.insert(pos, 900);

                return codes;
            }

            return codes;
        }

        /**
         * Consumes the string from the front. An FNC1 char takes itself and the next char as one
         * ECI token, and a char isPrintable rejects becomes a one-char SHIFT_TO_BYTE token.
         * Otherwise the token grows while the AND of the chars' mode masks stays non-zero, and
         * that AND becomes the token's mode. Example "AB1": A and B are ALPHA, while '1' is MIXED
         * with no bit in common, giving "AB" (ALPHA) and "1" (MIXED).
         */
        private static GenericList2<Token> tokenize(String text) {
            GenericList2<Token> tokens = new GenericList2<>();

            // Each pass removes the chars it turned into a token, until nothing is left.
            while (!"".equals(text)) {
                int currentMode = modeOf(text.charAt(0));

                if (currentMode == TextMode.ECI) {
                    tokens.add3(new Token(StringHelper.substringRange(text, 0, 2), TextMode.ECI));
                    text = StringHelper.removeRange(text, 0, 2);
                    continue;
                }

                if (currentMode == TextMode.SHIFT_TO_BYTE) {
                    tokens.add3(new Token(StringHelper.substringRange(text, 0, 1), TextMode.SHIFT_TO_BYTE));
                    text = StringHelper.removeRange(text, 0, 1);
                    continue;
                }

                // A lone remaining char becomes its own token, with its own full mode mask.
                if (text.length() == 1) {
                    tokens.add3(new Token(text, currentMode));
                    text = "";
                    continue;
                }

                // Index 0 always intersects with itself, so each token has at least one char.
                // Example " b": space is ALPHA|LOWER|MIXED, 'b' narrows the mask to LOWER, and the
                // token " b" is LOWER.
                for (int index = 0; index < text.length(); index++) {
                    boolean eofReached = index == text.length() - 1;
                    int nextMode = modeOf(text.charAt(index));

                    boolean modeContains = (nextMode & currentMode) != 0;
                    if (modeContains) {
                        currentMode = nextMode & currentMode;
                    }

                    // Conditions are: ContainsMode && !Eof
                    if (modeContains && !eofReached) {
                        continue;
                    }

                    // Conditions are: ContainsMode && Eof
                    if (modeContains && eofReached) {
                        // include the last character in the token
                        index += 1;
                    }

                    // When the last char breaks the shared mask, index stays on it, so that char
                    // is left for the next pass and becomes a one-char token.
                    String token = StringHelper.substringRange(text, 0, index);
                    text = StringHelper.removeRange(text, 0, index);
                    tokens.add3(new Token(token, currentMode));
                    break;
                }

            }

            // Split multi-char alpha tokens that follow a lower token (directly or through a
            // punctuation token) into single chars.
            for (int i = 0; i < tokens.size(); i++) {
                // The last token has no following token to check.
                if (i == tokens.size() - 1) {
                    continue;
                }
                Token previous = i > 0 ? tokens.getAt(i - 1) : null;
                Token current = tokens.getAt(i);
                Token next = tokens.getAt(i + 1);

                boolean lowerThenAlpha = current.mode == TextMode.LOWER && next.mode == TextMode.ALPHA
                    && next.text.length() > 1;
                boolean lowerPunctThenAlpha = previous != null && previous.mode == TextMode.LOWER
                    && current.mode == TextMode.PUNCTUATION
                    && next.mode == TextMode.ALPHA && next.text.length() > 1;

                if (!lowerThenAlpha && !lowerPunctThenAlpha) {
                    continue;
                }

                // The multi-char token is replaced by one ALPHA token per char, inserted back to
                // front at i + 1 so they keep their order. transition then sees each one as a
                // one-char request.
                char[] chars = StringHelper.toCharArray(next.text);

                tokens.removeAt(i + 1);
                for (int j = chars.length - 1; j >= 0; j--) {
                    tokens.insert(i + 1, new Token(CharHelper.charToString(chars[j]), TextMode.ALPHA));
                }
            }

            return tokens;
        }

        /**
         * Builds a flat list of sub-mode values (0-29), in which byte shifts (913 and a byte) and
         * ECI sequences start at even positions, then combines each value pair into one codeword,
         * high * 30 + low. Example "Ab" from ALPHA: A gives 0, latch 27 goes to LOWER, b gives 1,
         * and padding 29 is added. The pairs combine to 0*30+27 = 27 and 1*30+29 = 59.
         */
        private static CodewordList encodeTokens(GenericList2<Token> tokens, int defaultMode) {
            CodeTables tables = CodeTables.getInstance();

            CodewordList codes = new CodewordList();
            CodewordList nums = new CodewordList();

            // previousMode matters only while shiftPending is set, so starting it at 0 is
            // harmless.
            EncodingState state = new EncodingState();
            state.previousMode = 0;
            state.currentMode = defaultMode;
            state.shiftPending = false;
            // codewords by which 926 sequences exceed a pair slot
            int extra = 0;

            for (int i = 0; i < tokens.size(); i++) {
                Token token = tokens.getAt(i);

                if (token.mode == TextMode.ECI) {
                    // ECI and byte-shift entries must start at an even position in the value list,
                    // not counting the third codeword of each earlier 926 sequence. An odd count
                    // is therefore first padded with one sub-mode value.
                    if ((codes.size() - extra) % 2 != 0) {
                        int j = i + 1;
                        int mode, length;

                        // Looks past further ECI and byte tokens for the next text token. If none
                        // is left, the current sub-mode and a length of 2 are used.
                        while (j < tokens.size() && (tokens.getAt(j).mode == TextMode.SHIFT_TO_BYTE
                            || tokens.getAt(j).mode == TextMode.ECI)) {
                            j += 1;
                        }
                        if (j >= tokens.size()) {
                            mode = state.currentMode;
                            length = 2;
                        } else {
                            mode = tokens.getAt(j).mode;
                            length = tokens.getAt(j).text.length();
                        }

                        // pad to an even count with a latch before the ECI codewords
                        if ((state.currentMode & mode) != 0) {
                            // If the next token already fits the current sub-mode, the padding
                            // latches away, to MIXED from ALPHA or LOWER and to ALPHA otherwise,
                            // and the next token latches back later. If it does not fit, the
                            // padding is the transition that token needs anyway.
                            if (state.currentMode == TextMode.ALPHA || state.currentMode == TextMode.LOWER) {
                                codes.append(transition(state, TextMode.MIXED, 2));
                            } else {
                                codes.append(transition(state, TextMode.ALPHA, 2));
                            }
                        } else {
                            codes.append(transition(state, mode, length));
                        }
                    }
                    CodewordList eci = encodeEci(token.text);
                    codes.addRange(eci);
                    // Only a 926 sequence is longer than a pair, so it adds 1 to extra; 927 and
                    // 925 add 0.
                    extra += eci.size() - 2;
                } else if (token.mode == TextMode.SHIFT_TO_BYTE) {
                    // Value 29 pads an odd count. From PUNCTUATION, 29 is the latch to ALPHA (as
                    // in transition), so the state follows it; from other sub-modes the state is
                    // left as it is.
                    if ((codes.size() - extra) % 2 != 0) {
                        codes.append(29);
                        if (state.currentMode == TextMode.PUNCTUATION) {
                            state.currentMode = TextMode.ALPHA;
                        }
                    }
                    // A SHIFT_TO_BYTE token is always one char, so this gives 913 and the char's
                    // low byte rather than null.
                    CodewordList singleCode = ByteEncoder.encodeSingle(token.text);
                    if (singleCode != null) {
                        codes.addRange(singleCode);
                    }
                } else {
                    // Emits transitions until the current sub-mode shares a bit with the token's
                    // mask. Example: a multi-char PUNCTUATION token seen from ALPHA takes two
                    // steps, 28 to MIXED and then 25 to PUNCTUATION.
                    while ((state.currentMode & token.mode) == 0) {
                        codes.add(transitionFor(state, token));
                    }

                    char[] chars = StringHelper.toCharArray(token.text);
                    for (char ch : chars) {
                        // The table is chosen from the token's mask, not from the state. This
                        // still gives the right values because shared chars have one value across
                        // tables: space is 26 in ALPHA, LOWER and MIXED, and each char found in
                        // both MIXED and PUNCTUATION (tab, CR, ',', ':', '-', '.', '$', '/', '*')
                        // has the same value in both.
                        int code = tables.lookup(token.mode, ch);
                        if (code == -1) {
                            throw new InvalidCodeException(
                                "The CodeText is not valid for Text Compaction Mode. Try use the binary compaction mode instead."
                            );
                        }
                        codes.add(code);
                    }
                    // A shift set by transition lasts for one token; after that token, the saved
                    // sub-mode is restored.
                    if (state.shiftPending) {
                        state.currentMode = state.previousMode;
                        state.shiftPending = false;
                    }
                }
            }

            // pad to an even number of sub-mode values
            if ((codes.size() - extra) % 2 != 0) {
                codes.add(29);
            }

            // combine value pairs into codewords; byte and ECI codewords pass through
            for (int i = 0; i < codes.size(); i += 2) {
                // The pairs stay aligned because every passthrough entry was placed at an even
                // position. A 926 sequence carries two values, so i takes one extra step.
                if (codes.get(i) == 913) {
                    nums.append(codes.get(i));
                    nums.append(codes.get(i + 1));
                } else if (codes.get(i) == 927 || codes.get(i) == 925) {
                    nums.append(codes.get(i));
                    nums.append(codes.get(i + 1));
                } else if (codes.get(i) == 926) {
                    nums.append(codes.get(i));
                    nums.append(codes.get(i + 1));
                    nums.append(codes.get(i + 2));
                    i += 1;
                } else {
                    nums.append(codes.get(i) * 30 + codes.get(i + 1));
                }
            }

            return nums;
        }

        /**
         * Returns a bitmask of every sub-mode whose table holds ch, or a meta mode for FNC1 and
         * for non-printable chars. Examples: '1' is MIXED, ',' is MIXED|PUNCTUATION, space is
         * ALPHA|LOWER|MIXED, and '!' is PUNCTUATION.
         */
        private static int modeOf(char ch) {
            if (ch == FNC1) {
                return TextMode.ECI;
            }

            if (isPrintable(ch) == false) {
                return TextMode.SHIFT_TO_BYTE;
            }

            int mode = TextMode.ALPHA;

            if (isLowerOrSpace(ch)) {
                mode |= TextMode.LOWER;
            }

            if (isMixedChar(ch)) {
                mode |= TextMode.MIXED;
            }

            if (isPunctuationChar(ch)) {
                mode |= TextMode.PUNCTUATION;
            }

            // drop the initial Alpha bit for chars outside the Alpha set
            if (isUpperOrSpace(ch) == false) {
               mode ^= TextMode.ALPHA;
            }

            return mode;
        }

        private static boolean isUpperOrSpace(char ch) {
            if (ch == ' ') {
                return true;
            }

            if (ch >= 'A' && ch <= 'Z') {
                return true;
            }

            return false;
        }

        private static boolean isLowerOrSpace(char ch) {
            if (ch == ' ') {
                return true;
            }

            if (ch >= 'a' && ch <= 'z') {
                return true;
            }

            return false;
        }

        /**
         * Matches exactly the chars of the mixed table: space, '#' to '&', '*' to '9' (which
         * covers '+', ',', '-', '.', '/' and the digits), tab, CR, ':', '=' and '^'.
         */
        private static boolean isMixedChar(char ch) {
            if (ch == ' ') {
                return true;
            }

            if (ch >= '#' && ch <= '&') {
                return true;
            }

            if (ch >= '*' && ch <= '9') {
                return true;
            }

            // \t
            if (ch == 9) {
                return true;
            }

            // \r
            if (ch == 13) {
                return true;
            }

            if ((ch == ':' || ch == '=') || ch == '^') {
                return true;
            }

            return false;
        }

        /**
         * Matches exactly the 29 chars of the punctuation table, so any char marked PUNCTUATION is
         * found by lookup.
         */
        private static boolean isPunctuationChar(char ch) {
            if (ch == '\t' || ch == '\n' || ch == '\r') {
                return true;
            }

            if (ch == '!' || ch == '"' || ch == '$' || ch == '\'') {
                return true;
            }

            // _, `
            if (ch == '_' || ch == '`') {
                return true;
            }

            if (ch >= '(' && ch <= '*') {
                return true;
            }

            if (ch >= ',' && ch <= '/') {
                return true;
            }

            if (ch >= ':' && ch <= '<') {
                return true;
            }

            if (ch >= '>' && ch <= '@') {
                return true;
            }

            if (ch >= '[' && ch <= ']') {
                return true;
            }

            if (ch >= '{' && ch <= '~') {
                return true;
            }

            return false;
        }

        /**
         * Passes the token length, so that one-char tokens can use shifts instead of latches.
         */
        private static int transitionFor(EncodingState state, Token token) {
            return transition(state, token.mode, token.text.length());
        }

        // switch (possibly temporarily) to a different text compaction submode to encode symbols not available in the
        // current submode
        private static int transition(EncodingState state, int newMode, int length) {
            // Returns the sub-mode value to emit and updates state, or returns -1 when the current
            // sub-mode already covers newMode. The rules are tried in order, so for a mask with
            // several bits the first match wins. Example: ',' (MIXED|PUNCTUATION) from ALPHA
            // latches to MIXED with 28 rather than shifting with 29.
            boolean singleCharRequest = length == 1;
            if ((state.currentMode & newMode) != 0) {
                return -1;
            }

            boolean curAlpha = (state.currentMode & TextMode.ALPHA) == TextMode.ALPHA;
            boolean curLower = (state.currentMode & TextMode.LOWER) == TextMode.LOWER;
            boolean curMixed = (state.currentMode & TextMode.MIXED) == TextMode.MIXED;
            boolean curPunct = (state.currentMode & TextMode.PUNCTUATION) == TextMode.PUNCTUATION;
            boolean nextAlpha = (newMode & TextMode.ALPHA) == TextMode.ALPHA;
            boolean nextLower = (newMode & TextMode.LOWER) == TextMode.LOWER;
            boolean nextMixed = (newMode & TextMode.MIXED) == TextMode.MIXED;
            boolean nextPunct = (newMode & TextMode.PUNCTUATION) == TextMode.PUNCTUATION;

            // Latches set shiftPending to false and replace the sub-mode for good. Here 28 from
            // MIXED and 29 from PUNCTUATION both return to ALPHA.
            if (curMixed && nextAlpha) {
                state.currentMode = TextMode.ALPHA;
                state.shiftPending = false;
                return 28;
            }
            if (curPunct && nextAlpha) {
                state.currentMode = TextMode.ALPHA;
                state.shiftPending = false;
                return 29;
            }
            // 27 from LOWER for one char is a shift to ALPHA; previousMode keeps LOWER so
            // encodeTokens can restore it after the char.
            if (curLower && nextAlpha && singleCharRequest) {
                state.previousMode = state.currentMode;
                state.currentMode = TextMode.ALPHA;
                state.shiftPending = true;
                return 27;
            }
            // 27 also latches ALPHA or MIXED to LOWER, and 28 latches ALPHA or LOWER to MIXED.
            if (curAlpha && nextLower) {
                state.currentMode = TextMode.LOWER;
                state.shiftPending = false;
                return 27;
            }
            if (curMixed && nextLower) {
                state.currentMode = TextMode.LOWER;
                state.shiftPending = false;
                return 27;
            }
            if (curAlpha && nextMixed) {
                state.currentMode = TextMode.MIXED;
                state.shiftPending = false;
                return 28;
            }
            if (curLower && nextMixed) {
                state.currentMode = TextMode.MIXED;
                state.shiftPending = false;
                return 28;
            }
            // 25 latches MIXED to PUNCTUATION for runs longer than one char.
            if (curMixed && nextPunct && !singleCharRequest) {
                state.currentMode = TextMode.PUNCTUATION;
                state.shiftPending = false;
                return 25;
            }
            // alpha, lower and mixed can shift to punctuation for a single char
            if (curAlpha && nextPunct && singleCharRequest) {
                state.previousMode = state.currentMode;
                state.currentMode = TextMode.PUNCTUATION;
                state.shiftPending = true;
                return 29;
            }
            if (curLower && nextPunct && singleCharRequest) {
                state.previousMode = state.currentMode;
                state.currentMode = TextMode.PUNCTUATION;
                state.shiftPending = true;
                return 29;
            }
            if (curMixed && nextPunct && singleCharRequest) {
                state.previousMode = state.currentMode;
                state.currentMode = TextMode.PUNCTUATION;
                state.shiftPending = true;
                return 29;
            }
            // ALPHA and LOWER have no direct latch to PUNCTUATION here. A multi-char run goes to
            // MIXED first, and the caller's loop then reaches PUNCTUATION through 25.
            if (curAlpha && nextPunct && !singleCharRequest) {
                state.currentMode = TextMode.MIXED;
                state.shiftPending = false;
                return 28;
            }
            // For a multi-char run, LOWER also reaches ALPHA through MIXED, with 28 followed by
            // 28.
            if (curLower && (nextPunct || nextAlpha) && !singleCharRequest) {
                state.currentMode = TextMode.MIXED;
                state.shiftPending = false;
                return 28;
            }
            // From PUNCTUATION every route passes through ALPHA: 29 latches there, and a further
            // call moves on with 27 or 28.
            if (curPunct && (nextLower || nextMixed)) {
                state.currentMode = TextMode.ALPHA;
                state.shiftPending = false;
                return 29;
            }
            // A mask without text bits, such as ECI or SHIFT_TO_BYTE, ends here.
            return -1;
        }

        /**
         * Four char-to-value tables, one per text sub-mode. Each table leaves free exactly the
         * values that transition emits from that sub-mode: 27-29 in ALPHA and LOWER, 25 and 27-29
         * in MIXED, and 29 in PUNCTUATION.
         */
        private static class CodeTables {
            private GenericList2<CodeEntry> alphaTable;
            private GenericList2<CodeEntry> lowerTable;
            private GenericList2<CodeEntry> mixedTable;
            private GenericList2<CodeEntry> punctTable;
            /**
             * Built on the first getInstance call and returned by every later call; the tables are
             * not changed after initTables.
             */
            private static CodeTables instance;

            private CodeTables() {
                this.initTables();
            }

            private void initTables() {
                alphaTable = new GenericList2<>();

                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 0, 'A'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 1, 'B'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 2, 'C'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 3, 'D'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 4, 'E'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 5, 'F'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 6, 'G'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 7, 'H'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 8, 'I'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 9, 'J'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 10, 'K'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 11, 'L'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 12, 'M'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 13, 'N'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 14, 'O'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 15, 'P'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 16, 'Q'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 17, 'R'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 18, 'S'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 19, 'T'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 20, 'U'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 21, 'V'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 22, 'W'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 23, 'X'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 24, 'Y'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 25, 'Z'));
                alphaTable.add3(new CodeEntry(TextMode.ALPHA, 26, ' '));

                lowerTable = new GenericList2<>();

                lowerTable.add3(new CodeEntry(TextMode.LOWER, 0, 'a'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 1, 'b'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 2, 'c'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 3, 'd'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 4, 'e'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 5, 'f'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 6, 'g'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 7, 'h'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 8, 'i'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 9, 'j'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 10, 'k'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 11, 'l'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 12, 'm'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 13, 'n'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 14, 'o'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 15, 'p'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 16, 'q'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 17, 'r'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 18, 's'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 19, 't'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 20, 'u'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 21, 'v'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 22, 'w'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 23, 'x'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 24, 'y'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 25, 'z'));
                lowerTable.add3(new CodeEntry(TextMode.LOWER, 26, ' '));


                mixedTable = new GenericList2<>();

                mixedTable.add3(new CodeEntry(TextMode.MIXED, 0, '0'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 1, '1'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 2, '2'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 3, '3'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 4, '4'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 5, '5'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 6, '6'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 7, '7'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 8, '8'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 9, '9'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 10, '&'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 11, (char)0x0D)); // CR
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 12, (char)0x09)); // HT
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 13, ','));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 14, ':'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 15, '#'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 16, '-'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 17, '.'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 18, '$'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 19, '/'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 20, '+'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 21, '%'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 22, '*'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 23, '='));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 24, '^'));
                mixedTable.add3(new CodeEntry(TextMode.MIXED, 26, ' '));

                // Punctuation table begins 
                punctTable = new GenericList2<>();

                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 0, ';'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 1, '<'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 2, '>'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 3, '@'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 4, '['));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 5, '\\'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 6, ']'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 7, '_'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 8, '`'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 9, '~'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 10, '!'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 11, (char)0x0D)); // CR
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 12, (char)0x09)); // HT
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 13, ','));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 14, ':'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 15, (char)0x0a)); // LF
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 16, '-'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 17, '.'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 18, '$'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 19, '/'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 20, '"'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 21, '|'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 22, '*'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 23, '('));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 24, ')'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 25, '?'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 26, '{'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 27, '}'));
                punctTable.add3(new CodeEntry(TextMode.PUNCTUATION, 28, '\''));
            }

            /**
             * Picks the table from the first matching bit in the order LOWER, MIXED, PUNCTUATION,
             * with ALPHA as the fallback, then scans it linearly. -1 means ch is not in that
             * table. Example: lookup(ALPHA|LOWER|MIXED, ' ') searches the lower table and gives
             * 26.
             */
            public int lookup(int mode, char ch) {
                GenericList2<CodeEntry> table = alphaTable;

                if ((mode & TextMode.LOWER) == TextMode.LOWER) {
                    table = lowerTable;
                } else if ((mode & TextMode.MIXED) == TextMode.MIXED) {
                    table = mixedTable;
                } else if ((mode & TextMode.PUNCTUATION) == TextMode.PUNCTUATION) {
                    table = punctTable;
                }

                Iterator<CodeEntry> iterator = table.getEnumerator();
                while (iterator.hasNext()) {
                    CodeEntry x = iterator.next();
                    if (x.character == ch) {
                        return x.codeword;
                    }
                }

                return -1;
            }

            /**
             * Builds the tables on the first call; later calls return the stored instance.
             */
            public static CodeTables getInstance() {
                CodeTables tables = instance;
                if (tables == null) {
                    instance = tables = new CodeTables();
                }
                return tables;
            }

            /**
             * One table row, pairing a char with its value in one sub-mode.
             */
            private static class CodeEntry {
                public int tableMask;
                public final int codeword;
                public final char character;

                public CodeEntry(int tableMask, int codeword, char character) {
                    this.tableMask = tableMask;
                    this.codeword = codeword;
                    this.character = character;
                }
            }
        }

        /**
         * Bit flags, so a char or token mask can hold several sub-modes at once and intersections
         * are taken with &. NONE is the empty mask.
         */
        @TypeMarker
        static final class TextMode extends EnumBase {
            /// <summary>
            /// No sub-mode.
            /// </summary>
            public static final int NONE = 0;

            /// <summary>
            /// English chars 0x41 through 0x5a and 0x20 (" ").
            /// </summary>
            public static final int ALPHA = 0x1;

            /// <summary>
            /// English chars 0x61 through 0x7a and 0x20 (" ").
            /// </summary>
            public static final int LOWER = 0x2;

            /// <summary>
            /// Digits, space and some symbols.
            /// </summary>
            public static final int MIXED = 0x4;

            /// <summary>
            /// Punctuation chars, tab, CR and LF.
            /// </summary>
            public static final int PUNCTUATION = 0x8;

            /// <summary>
            /// Meta-sub-mode for a non-text char encoded as a single byte.
            /// </summary>
            public static final int SHIFT_TO_BYTE = 0x10;

            /// <summary>
            /// Meta-sub-mode for an ECI marker followed by its value.
            /// </summary>
            public static final int ECI = 0x20;

            static {
                // Registers each flag's name and numeric value with EnumBase.
                EnumBase.register(new EnumBase.FlagsInfo(TextMode.class, Integer.class) {{
                    addValue("None", 0L);
                    addValue("Alpha", 1L);
                    addValue("Lower", 2L);
                    addValue("Mixed", 4L);
                    addValue("Punctuation", 8L);
                    addValue("ShiftToByte", 16L);
                    addValue("ECI", 32L);
                }});
            }

            private TextMode() {
            }
        }

        /**
         * A run of chars together with the mask of sub-modes that all of them share. For an ECI
         * token the text is the two-char marker; for a SHIFT_TO_BYTE token it is one char.
         */
        private static class Token {
            public final String text;

            public int mode;

            public boolean shifted;

            public Token(String text, int mode) {
                this.text = text;
                this.mode = mode;
            }

            @Override
            public String toString() {
                return StringHelper.format("{0} - {1}", new Object[]{NumberUtil.boxInt(this.mode), this.text});
            }
        }

        /**
         * Sub-mode state passed through transition and encodeTokens. previousMode keeps the
         * sub-mode to return to while shiftPending is set.
         */
        static class EncodingState {
            public int previousMode;
            public int currentMode;
            public boolean shiftPending;
        }
    }

    /**
     * Byte compaction. Each char is cast to byte, keeping only its low 8 bits (0x141 gives 0x41).
     * Each group of 6 bytes becomes 5 base-900 codewords, and leftover bytes take one codeword
     * each.
     */
    public static class ByteEncoder {
        /**
         * Returns 913 and a byte value from 0 to 255 for exactly one char, or null for any other
         * length, empty text included.
         */
        public static CodewordList encodeSingle(String text) {
            GenericList2<Byte> bytes = new GenericList2<>();
            for (int i = 0; i < text.length(); i++) {
                bytes.add3((byte) text.charAt(i));
            }

            if (bytes.size() != 1) {
                return null;
            }

            CodewordList nums = new CodewordList();
            nums.append(913);
            nums.append(bytes.getAt(0) & 0xff);
            return nums;
        }

        /**
         * Gathers bytes up to each FNC1 pair, then appends the group's packed bytes followed by
         * the marker's ECI codewords. Each flushed batch gets a single 924 or 901 in front, chosen
         * from the size of its last group: 924 when that size is a multiple of 6 (including 0),
         * 901 otherwise. Example: FNC1, v, "abc" gives 901, then the ECI codewords, then 97, 98,
         * 99, because the empty group before the marker does not flush.
         */
        public static CodewordList encode(String text) {
            CodewordList nums = new CodewordList();
            CodewordList bytes = new CodewordList();

            GenericList2<Byte> trunk = new GenericList2<>();
            int code = 1;
            for (int i = 0; i < text.length(); i += 1) {
                if (isFnc1At(text, i)) {
                    bytes.addRange(encodeChunk(trunk.toArray(new Byte[0]), false));
                    // code 1 means the group's size is a multiple of 6, which includes an empty
                    // group, so flush ends up true exactly when the group held a byte.
                    code = (trunk.size() % 6) == 0 ? 1 : 0;
                    boolean flush = code == 0 || trunk.size() > 0;
                    bytes.addRange(encodeEci(StringHelper.substringRange(text, i, 2)));
                    trunk = new GenericList2<>();
                    i += 1;
                    // When the group just closed holds bytes, everything gathered so far is flushed
                    // behind its own latch (under a later 901 its last 6-byte block would read as
                    // single bytes). Otherwise gathering continues, so a later latch covers it.
                    if (flush) {
                        bytes.insert(0, code != 0 ? 924 : 901);
                        nums.addRange(bytes);
                        bytes = new CodewordList();
                    }
                } else {
                    trunk.add3((byte) text.charAt(i));
                }
            }

            // The bytes after the last marker form the final group. When there are none, code
            // keeps its value from the last marker.
            if (trunk.size() != 0) {
                bytes.addRange(encodeChunk(trunk.toArray(new Byte[0]), false));
                code = (trunk.size() % 6) == 0 ? 1 : 0;
            }

            // bytes may hold only ECI codewords here, left by a marker whose group was empty; they
            // still get a latch in front. For example, FNC1 followed by v alone gives 924 and then
            // the ECI codewords.
            if (bytes.size() != 0) {
                bytes.insert(0, code != 0 ? 924 : 901);
                nums.addRange(bytes);
            }

            return nums;
        }

        /**
         * With latch unset, the result is exactly the output of encodeBytes.
         */
        private static CodewordList encodeChunk(Byte[] bytes, boolean latch) {
            CodewordList nums = new CodewordList();
            if (latch) {
                // 924 when the byte count is a multiple of 6, else 901
                if ((bytes.length % 6) == 0) {
                    nums.insert(0, 924);
                } else {
                    nums.insert(0, 901);
                }
            }
            nums.addRange(encodeBytes(bytes));
            return nums;
        }

        /**
         * Fewer than 6 bytes stay one codeword each. Otherwise each whole 6-byte group becomes 5
         * base-900 codewords, and the remaining 1 to 5 bytes follow one codeword each. Example: 8
         * bytes give 5 + 2 = 7 codewords, and 12 bytes give 10.
         */
        private static CodewordList encodeBytes(Byte[] text) {
            CodewordList nums = new CodewordList();
            if (text.length == 0) {
                return nums;
            }
            if (text.length < 6) {
                for (Byte b : text)
                    nums.add(b & 0xff);
                return nums;
            }

            if ((text.length % 6) == 0) {
                return toBase900(text);
            }

            // size counts the whole 6-byte groups; head copies just those bytes, because toBase900
            // accepts only multiples of 6.
            int size = text.length / 6;

            GenericList2<Byte> head = new GenericList2<>();
            for (int i = 0; i < size * 6; i += 1)
                head.add3(text[i]);

            CodewordList nums2 = toBase900(head.toArray(new Byte[0]));
            for (int i = size * 6; i < text.length; i += 1) {
                nums2.append(text[i] & 0xff);
            }

            return nums2;
        }

        /**
         * Reads each 6-byte group as a big-endian 48-bit number and writes it as 5 base-900
         * digits, most significant first. Five digits always suffice: 256^6 is about 2.8e14 and
         * 900^5 about 5.9e14. Input that is null or not a multiple of 6 throws.
         */
        private static CodewordList toBase900(Byte[] text) {
            if (text != null && text.length % 6 == 0) {
                CodewordList nums = new CodewordList();
                for (int i = 0; i < text.length; i += 6) {
                    // convert 6 bytes from base 256 to base 900
                    long t = NumberUtil.castToInt64(
                        (text[i] & 0xff) * MathHelper.pow(256.0, 5.0)
                            + (text[i + 1] & 0xff) * MathHelper.pow(256.0, 4.0)
                            + (text[i + 2] & 0xff) * MathHelper.pow(256.0, 3.0)
                            + (text[i + 3] & 0xff) * MathHelper.pow(256.0, 2.0)
                            + (text[i + 4] & 0xff) * MathHelper.pow(256.0, 1.0)
                            + (text[i + 5] & 0xff) * MathHelper.pow(256.0, 0.0), 14);

                    // The double sum above is exact, because every term and the total stay below
                    // 2^48, within a double's 53-bit mantissa. Example: bytes 0,0,0,0,1,0 give t =
                    // 256, so tmp holds [256] and is padded to 0,0,0,0,256.
                    CodewordList tmp = new CodewordList();
                    // For an all-zero group t is 0, the loop adds nothing, and the padding below
                    // yields five zeros.
                    while (t > 0) {
                        int n = (int) (t % 900);
                        t /= 900;
                        tmp.add(n);
                    }

                    tmp.reverse();

                    // left-pad with zeros to 5 codewords
                    while (tmp.size() < 5) {
                        tmp.insert(0, 0);
                    }
                    for (int j = 0; j < tmp.size(); j++) {
                        nums.add(tmp.get(j));
                    }
                }
                return nums;
            }
            throw new BarCodeException("PDF417 Encoder - waiting for multiplyer 6.");
        }
    }

    /**
     * Numeric compaction. The digits are cut into groups of 44, a 1 is put in front of each group,
     * the result is converted to base 900, and 902 latches are placed as needSwitch directs.
     */
    static class NumericEncoder {
        public static CodewordList encode(String text) {
            // Always requests the 902 prefix for the first digit segment.
            return encode(text, true);
        }

        /**
         * Splits the digits at each FNC1 pair, encodes each digit segment separately, and places
         * the ECI codewords between segments. Example: 50 digits, a marker, then 3 digits give 902
         * and the 50-digit codewords, then the ECI codewords, then 902 again, since 50 % 44 = 6.
         */
        public static CodewordList encode(String text, boolean needSwitch) {
            validate(text);
            CodewordList nums = new CodewordList();

            MutableText trunk = new MutableText();
            for (int i = 0; i < text.length(); i += 1) {
                if (isFnc1At(text, i)) {
                    if (trunk.getLength() != 0) {
                        nums.addRange(encodeChunks(trunk.toString(), needSwitch));
                        // After an ECI, the next digit segment gets a 902 prefix only when this
                        // segment's digit count is not a multiple of 44. An empty segment leaves
                        // it as it was.
                        needSwitch = (trunk.getLength() % 44) != 0;
                    }
                    nums.addRange(encodeEci(StringHelper.substringRange(text, i, 2)));
                    trunk = new MutableText();
                    i += 1;
                    continue;
                }
                trunk.append(text.charAt(i));
            }

            if (trunk.getLength() != 0) {
                nums.addRange(encodeChunks(trunk.toString(), needSwitch));
            }

            return nums;
        }

        /**
         * Works like validateText but uses SegmentEncoder2.isDigit; the value char of each FNC1
         * pair is skipped without a check.
         */
        private static void validate(String text) {
            for (int i = 0; i < text.length(); i += 1) {
                if (isFnc1At(text, i)) {
                    i += 1;
                    continue;
                }

                if (!SegmentEncoder2.isDigit(text.charAt(i))) {
                    throw new BarCodeException(StringHelper.concat(new Object[]{
                        "Unsupported char in Numeric mode: ",
                        NumberUtil.boxChar(text.charAt(i)),
                        " at index ",
                        DigitFormat.format(i)
                    }));
                }
            }
        }

        /**
         * Converts each digit group separately by repeated long division by 900. A 1 is put in
         * front of the digits so that leading zeros survive: "123" becomes 1123 = 1*900 + 223,
         * giving the codewords 1, 223. A full 44-digit group always gives 15 codewords, since
         * 10^44 <= value < 2*10^44 < 900^15.
         */
        private static CodewordList encodeGroups(GenericList2<String> groups) {
            int divisor = 900;
            CodewordList nums = new CodewordList();

            for (int i = 0; i < groups.size(); i += 1) {
                CodewordList tmp = new CodewordList();
                String codew = groups.getAt(i);
                CodewordList num = new CodewordList();

                char[] arrayOfChar = StringHelper.toCharArray(codew);

                for (char c : arrayOfChar) {
                    num.add(c - '0');
                }

                if (num.size() > 0) {
                    num.insert(0, 1);
                }
                // Reversing puts the units digit at index 0, the order divide expects.
                num.reverse();

                // Each division yields the next base-900 digit, least significant first, until
                // num.max() shows the quotient is zero. tmp is then reversed into
                // most-significant-first order.
                while (num.max() > 0) {
                    int[] rem = new int[] { 0 };
                    num = divide(num, divisor, rem);
                    tmp.add(rem[0]);
                }

                tmp.reverse();
                for (int j = 0; j < tmp.size(); j += 1) {
                    nums.add(tmp.get(j));
                }
            }
            return nums;
        }

        /**
         * Cuts the text into 44-digit groups plus a shorter remainder; for example, 100 digits
         * give 44, 44 and 12. The 902 prefix goes once in front of the whole result, not before
         * each group.
         */
        private static CodewordList encodeChunks(String text, boolean insertSwitchPrefix) {
            GenericList2<String> chunks = new GenericList2<>();

            while (text.length() >= 44) {
                chunks.add3(StringHelper.substringRange(text, 0, 44));
                text = StringHelper.removeRange(text, 0, 44);
            }

            if (Pdf417Encoder.isEmpty(text) == false) {
                chunks.add3(text);
            }

            CodewordList nums = encodeGroups(chunks);

            // An empty segment yields no codewords, and so no 902 is emitted for it.
            if (nums.size() > 0 && insertSwitchPrefix) {
                nums.insert(0, 902);
            }

            return nums;
        }

        /**
         * Schoolbook division, by divisor, of a base-10 number stored least significant digit
         * first. It walks from the top digit down, carrying remainder * 10 + digit, which stays
         * below 9000 for a divisor of 900. The quotient keeps as many digits as the input, leading
         * zeros included, so the caller tests max() instead of the size. Example: 1123 divided by
         * 900 gives quotient 1 and remainder 223 in remainder[0].
         */
        private static CodewordList divide(CodewordList seg, int divisor, int[] remainder) {
            CodewordList result = new CodewordList();

            remainder[0] = 0;
            for (int index = seg.size() - 1; index >= 0; index--) {
                remainder[0] *= 10;
                remainder[0] += seg.get(index);
                result.add(remainder[0] / divisor);
                remainder[0] %= divisor;
            }

            result.reverse();
            return result;
        }
    }
}
