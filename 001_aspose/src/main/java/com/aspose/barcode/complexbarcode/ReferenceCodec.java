/*
 * Cleans and checks the text of payment references. parse() copies the text and rewrites
 * disallowed characters: runs of control characters collapse to one space and other characters
 * become '.'. The result is trimmed into a ReferenceResult whose valid flag is set only when at
 * least one character was rewritten. The IBAN and RF-reference checks first strip all whitespace,
 * then test length and character rules, and end with the shared mod 97 computation.
 * createRfReference builds check digits from that same computation. The 27-digit mod 10 check and
 * the grouping helpers stand on their own and share no state; every member is static except the
 * nested result holder.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.text.Normalizer;

class ReferenceCodec {
    
    /**
     * Callers pass a one-element array, whose slot 0 always receives a new ReferenceResult; its
     * value stays null for null input.
     */
    public static void parse(String value, ReferenceResult[] result) {
        parseInternal(value, result, false);

        // An input that is empty after trimming gives a null value, so callers see null rather
        // than "".
        if (result[0].getValue() != null && result[0].getValue().length() == 0) {
            result[0].setValue((String) null);
        }
    }
    
    /**
     Removes all whitespace and control characters (codes up to the space
     character) from the string.
     @param source The source string
     @return The resulting string.
     */
    private static String normalizeWhitespace(String source) {
        // The builder is created only once a kept run has to be copied before a removed character,
        // so input with no whitespace, or only leading whitespace, allocates nothing.
        MutableText textBuilder = null;
        int length = source.length();
        int position = 0;
        for (int i = 0; i < length; i++) {
            char nextSymbol = source.charAt(i);
            // Every code up to and including the space character counts as whitespace here,
            // including tabs, newlines and other control codes.
            if (nextSymbol <= ' ') {
                if (i > position) {
                    if (textBuilder == null) {
                        textBuilder = new MutableText();
                    }
                    textBuilder.append(source, position, i - position);
                }

                position = i + 1;
            }
        }

        // whitespace was found at the start of the string only, if at all
        if (textBuilder == null) {
            // return the original string or its part after the leading whitespace
            return position == 0 ? source
                    : position == length ? ""
                    : StringHelper.substringRange(source, position, length - position);
        }

        // append the remaining tail
        if (position < length) {
            textBuilder.append(source, position, length - position);
        }

        return textBuilder.toString();
    }
    
    /**
     * The normalized flag makes the NFC check run at most once per call chain, so the recursive
     * call cannot recurse again.
     */
    private static void parseInternal(String value, ReferenceResult[] result, boolean normalized) {
        result[0] = new ReferenceResult();
        if (value == null)
            return;
        boolean lastSpace = false;
        int length = value.length();
        MutableText textBuilder = null;
        int position = 0;
        for (int i = 0; i < length; i++) {
            char currentSymbol = value.charAt(i);
            // Allowed characters are not copied one by one; they stay in the pending run from
            // position to i and are appended in bulk later.
            if (isAllowedChar(currentSymbol)) {
                lastSpace = currentSymbol == ' ';
                continue;
            }
            // A non-NFC string is re-parsed in NFC form and this pass is dropped, because
            // composing may turn characters outside the allowed set into single allowed ones. An
            // NFC string sets the flag so the check is not repeated for later characters.
            if (currentSymbol > 255 && !normalized) {
                normalized = Normalizer.isNormalized(value, Normalizer.Form.NFC);
                if (!normalized) {
                    parseInternal(Normalizer.normalize(value, Normalizer.Form.NFC), result, true);
                    return;
                }
            }

            if (textBuilder == null) {
                textBuilder = new MutableText(value.length());
            }

            if (i > position) {
                textBuilder.append(value, position, i - position);
            }

            // A pair is treated as one character, and the i++ skips its low half. Example: an
            // emoji gives one '.', but a spacing combining mark is dropped without a replacement.
            if (CharHelper.isHighSurrogate(currentSymbol)) {
                // surrogate pair: replaced unless it is a combining mark, the low surrogate is skipped
                if (Character.getType(value.codePointAt(i)) != Character.COMBINING_SPACING_MARK) {
                    textBuilder.append('.');
                }
                lastSpace = false;
                i++;
            } else if (currentSymbol <= ' ') {
                // Space is itself allowed, so this branch sees only codes below 32; a run of them,
                // or one that follows a space, gives a single space.
                if (!lastSpace) {
                    textBuilder.append(' ');
                }
                lastSpace = true;
            } else {
                textBuilder.append('.');
                lastSpace = false;
            }

            // The next pending run begins after the character just handled, or after the low
            // surrogate when a pair was skipped.
            position = i + 1;
        }
        if (textBuilder == null) {
            // Nothing was rewritten, so valid stays false and the value is just the trimmed input.
            result[0].setValue(StringHelper.trim(value));
        } else {
            if (position < length) {
                textBuilder.append(value, position, length - position);
            }

            result[0].setValue(StringHelper.trim(textBuilder.toString()));
            // Valid is set only on this path, where at least one character was replaced or
            // removed.
            result[0].setValid(true);
        }
    }
    
    /**
     * Accepts printable ASCII from 32 to 126 except '^', the codes 163 and 180, and 192 to 253
     * except the listed codes; every other char, including all above 255, is rejected.
     */
    private static boolean isAllowedChar(char ch) {
        return ch >= 32 && ch != 94 // forbidden '^'
                && (ch <= 126
                || ch == 163 || ch == 180
                || ch >= 192 && ch <= 253 && !(
                        ch == 195 || ch == 197 || ch == 198
                                || ch == 208 || ch == 213
                                || ch == 215 || ch == 216
                                || ch == 221 || ch == 222
                                || ch == 227 || ch == 229 || ch == 230
                                || ch == 240 || ch == 245 || ch == 248));
    }
    
    /**
     * Any input shorter than five characters once whitespace is stripped fails before
     * computeMod97, which would otherwise throw on it.
     */
    public static boolean isValidIban(String value) {
        value = normalizeWhitespace(value);
        if (value.length() < 5) {
            return false;
        }

        // valid string contains only ascii alphanumeric symbols
        if (!isAlphanumeric(value)) {
            return false;
        }

        // first 2 characters must be letters (country code)
        if (!CharHelper.isLetter(value.charAt(0)) || !CharHelper.isLetter(value.charAt(1))) {
            return false;
        }

        // characters 3 and 4 must be the check digits
        if (!CharHelper.isDigit(value.charAt(2)) || !CharHelper.isDigit(value.charAt(3))) {
            return false;
        }

        // 00, 01 and 99 are invalid check digits
        String checkDigits = StringHelper.substringRange(value, 2, 2);
        // These three pairs are rejected before the checksum, even when the mod 97 result would
        // pass.
        if ("00".equals(checkDigits) || "01".equals(checkDigits) || "99".equals(checkDigits)) {
            return false;
        }

        return hasValidChecksum(value);
    }
    
    
    /**
     * Splits from the left into groups of four joined by single spaces. Example: "ABCDEFGHIJ"
     * gives "ABCD EFGH IJ", and an empty string gives "".
     */
    public static String groupByFour(String value) {
        MutableText result = new MutableText(25);
        int length = value.length();
        for (int from = 0; from < length; from += 4) {
            int next = from + 4;
            if (next > length) {
                next = length;
            }
            result.append(value, from, next - from);
            if (next != length) {
                result.append(' ');
            }
        }
        return result.toString();
    }

    public static boolean isValidRfReference(String value) {
        value = normalizeWhitespace(value);
        // Length is measured without whitespace and must be 5 to 25. Only an uppercase "RF" prefix
        // is accepted, although the checksum itself ignores letter case.
        if (value.length() < 5 || value.length() > 25) {
            return false;
        }


        // valid string contains only ascii alphanumeric symbols
        if (!isAlphanumeric(value)) {
            return false;
        }

        // first 2 letters must be 'RF'
        if (value.charAt(0) != 'R' || value.charAt(1) != 'F') {
            return false;
        }

        // characters 3 and 4 must be the check digits
        if (!CharHelper.isDigit(value.charAt(2)) || !CharHelper.isDigit(value.charAt(3))) {
            return false;
        }

        return hasValidChecksum(value);
    }

    /**
     * The check digits are 98 minus the mod 97 of the text with "00" in their place. Example: "A"
     * gives "RF00A", mod 97 = 73, check 25, so the result is "RF25A". An empty or whitespace-only
     * value throws, because "RF00" alone is shorter than five characters.
     */
    public static String createRfReference(String value) {
        value = normalizeWhitespace(value);
        int checkDigits = computeMod97(StringHelper.concatAll(new String[]{"RF00", value}));
        return StringHelper.format("RF{0:D2}{1}", new Object[]{98 - checkDigits, value});
    }
    
    /**
     Computes the mod 97 checksum and validates it.
     @param str String to validate. It must have at least 5 characters
     including the first 4 check characters.
     @return `true` if the result of computed mod 97 equals to 1.
     */
    private static boolean hasValidChecksum(String str) {
        return computeMod97(str) == 1;
    }

    /**
     * The first four characters are rotated to the end and each letter counts as two digits, A=10
     * to Z=35. Example: "RF25A" is read as "ARF25", that is 1027152 5, whose remainder mod 97 is
     * 1.
     */
    private static int computeMod97(String str) {
        int strLength = str.length();
        if (strLength < 5) {
            throw new ArgumentException("Insufficient characters for checksum calculation");
        }
        // the first four characters are moved to the end
        String reorderedString = StringHelper.concatAll(new String[]{
                StringHelper.substringFromIndex(str, 4),
                StringHelper.substringRange(str, 0, 4)});

        int result = 0;
        for (int i = 0; i < strLength; i++) {
            char nextChar = reorderedString.charAt(i);
            if (nextChar >= '0' && nextChar <= '9') {
                // Lowercase letters map to the same values as uppercase ones, and any character
                // that is not an ASCII letter or digit throws.
                result = result * 10 + (nextChar - '0');
            } else if (nextChar >= 'A' && nextChar <= 'Z') {
                result = result * 100 + (nextChar - 'A' + 10);
            } else if (nextChar >= 'a' && nextChar <= 'z') {
                result = result * 100 + (nextChar - 'a' + 10);
            } else {
                throw new ArgumentException(
                        StringHelper.concatObjects(new Object[]{"Invalid character in reference: ",
                                NumberUtil.charToString(nextChar)}));
            }
            // Reducing once the value passes 9999999 keeps the next multiply by 100 plus 35 below
            // the int limit; a remainder taken early does not change the final remainder.
            if (result > 9999999) {
                result = result % 97;
            }
        }
        return result % 97;
    }

// Modulo 10 recursive table.
    private static final int[] SPACE_WEIGHTS =
            {0, 9, 4, 6, 8, 2, 7, 1, 3, 5};

    /**
     * Only strings of exactly 27 ASCII digits can pass, once whitespace is stripped; an empty
     * string fails the length check.
     */
    public static boolean isValidMod10Code(String value) {
        value = normalizeWhitespace(value);
        if (!isAllDigits(value)) {
            return false;
        }

        int result = 0;
        int length = value.length();
        if (length != 27) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            int digit = value.charAt(i) - '0';
            // Each step feeds the running carry plus the digit through the table. A final check
            // digit equal to (10 - carry) % 10 brings the index to 0, and table[0] is 0.
            result = SPACE_WEIGHTS[(result + digit) % 10];
        }
        return result == 0;
    }

    /**
     * Groups from the right, so only the first group can be shorter. Example: 27 digits give a
     * first group of 2, then five groups of 5.
     */
    public static String groupByFive(String str) {
        int strLength = str.length();
        MutableText output = new MutableText();

        int position = 0;
        while (position < strLength) {
            // Works out the next group's size from what is left: (remaining - 1) % 5 + 1, which is
            // 5 unless the remainder is not a multiple of 5.
            int space = (strLength - position - 1) % 5 + 1;
            if (position != 0) {
                output.append(" ");
            }
            output.append(str, position, space);
            position += space;
        }
        return output.toString();
    }

    /**
     * Only ASCII '0' to '9' pass; an empty string returns true, so callers must check the length
     * on their own.
     */
    private static boolean isAllDigits(String value) {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char currentSymbol = value.charAt(i);
            if (currentSymbol < '0' || currentSymbol > '9') {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Accepts only ASCII letters and digits, so accented or full-width characters fail; an empty
     * string returns true.
     */
    static boolean isAlphanumeric(String value) {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char currentSymbol = value.charAt(i);
            if (currentSymbol < '0' || currentSymbol > '9') {
                if (currentSymbol < 'A' || currentSymbol > 'Z') {
                    if (currentSymbol < 'a' || currentSymbol > 'z') {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Holds parse output: the cleaned, trimmed text or null, and whether any character had to be
     * rewritten.
     */
    public static class ReferenceResult extends TypedBase {
        private String value;

        private boolean valid;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public void copyFrom(ReferenceResult another) {

        }

        public ReferenceResult copy() {
            ReferenceResult rresult = new ReferenceResult();
            copyFrom(rresult);
            return rresult;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean contentEquals(ReferenceResult value) {
            return true;
        }

        @Override
        public boolean equals(Object value) {
            if (TypeHelper.isSameReference(null, value)) {
                return false;
            }
            if (TypeHelper.isSameReference(this, value)) {
                return true;
            }
            if (!(value instanceof ReferenceResult)) {
                return false;
            }
            return this.contentEquals((ReferenceResult) value);
        }

        /**
         * value1 must not be null, since its equals method is called directly.
         */
        public static boolean areEqual(ReferenceResult value1, ReferenceResult value2) {
            return value1.equals(value2);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            // The target must be a ReferenceResult or the cast throws ClassCastException.
            copyFrom((ReferenceResult) target);
        }
    }
}
