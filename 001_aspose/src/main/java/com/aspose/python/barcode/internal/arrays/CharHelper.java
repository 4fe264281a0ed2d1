/*
 * Static character utilities for comparison, UTF-32 and surrogate conversion, Unicode category
 * tests, whitespace detection and case mapping. Every category test funnels through
 * toCategoryIndex, which turns Character.getType into an ordinal from 0 to 29, and each isX method
 * checks a range of that ordinal. Most At variants validate the index with checkIndex and then
 * test only the single char there. getCategoryAt, and the isControlAt and isDigitAt built on it,
 * instead read a full code point when the char lies outside Latin-1. Case mapping comes in
 * culture-sensitive forms, through the culture's TextInfo, and in invariant forms, through
 * Character.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;

public final class CharHelper {
    public static final char MAX_VALUE = '\uffff';

    public static final char MIN_VALUE = 0;

    /**
     * Returns the plain difference of the code units, so 'a' against 'c' gives -2; both values fit
     * in 16 bits, so the int subtraction cannot overflow.
     */
    public static int compare(char c, char u) {
        return c - u;
    }

    public static int compareTo(char c, Object o) {
        // A null argument ranks below every char.
        if (o == null) {
            return 1;
        }

        // Only an exact Character instance is accepted; any other type raises ArgumentException.
        if (!(o.getClass() == Character.class)) {
            throw new ArgumentException("Value is not a System.Char");
        }

        return c - ObjectConverter.toChar(o);
    }

    public static String fromUtf32(int utf32) {
        // Valid input runs from 0 to 0x10FFFF and excludes the surrogate block 0xD800 to 0xDFFF,
        // whose values cannot stand alone as code points.
        if (!(0 <= utf32 && utf32 <= 0x10FFFF)) {
            throw new ArgumentOutOfRangeException("utf32", "The argument must be from 0 to 0x10FFFF.");
        }
        if (0xD800 <= utf32 && utf32 <= 0xDFFF) {
            throw new ArgumentOutOfRangeException("utf32", "The argument must not be in surrogate pair range.");
        }
        // Values in the Basic Multilingual Plane need a single UTF-16 unit.
        if (utf32 < 0x10000) {
            return StringHelper.repeatChar((char) utf32, 1);
        }
        // Supplementary values are split into two 10-bit halves. For 0x1F600, subtracting 0x10000
        // leaves 0xF600; its top bits 0x3D give the high unit 0xD83D, and its low bits 0x200 give
        // the low unit 0xDE00.
        utf32 -= 0x10000;
        return StringHelper.fromCharArray (
                new char[] {
                        (char)((utf32 >> 10) + 0xD800),
                        (char)(utf32 % 0x400 + 0xDC00)
                }
        );
    }

    public static int toUtf32(char highSurrogate, char lowSurrogate) {
        if (!(0xD800 <= highSurrogate && 0xDBFF >= highSurrogate)) {
            throw new ArgumentOutOfRangeException("highSurrogate");
        }

        if (!(0xDC00 <= lowSurrogate && 0xDFFF >= lowSurrogate)) {
            throw new ArgumentOutOfRangeException("lowSurrogate");
        }

        // Reverses fromUtf32, so 0xD83D and 0xDE00 give 0x10000 + (0x3D << 10) + 0x200 = 0x1F600.
        return 0x10000 + (((int) highSurrogate - 0xD800) << 10) + ((int) lowSurrogate - 0xDC00);
    }

    public static int codePointAt(String s, int index) {
        checkIndex(s, index);
        // A char that is not a surrogate is its own code point.
        if (!isSurrogate(s.charAt(index))) {
            return (int) s.charAt(index);
        } else if (!(isHighSurrogate(s.charAt(index)) && index != s.length() - 1 &&
                isLowSurrogate(s.charAt(index + 1)))) {
            // Reached for a lone low surrogate, for a high surrogate at the end of s, or for a
            // high surrogate not followed by a low one.
            throw new ArgumentException(
                    StringHelper.format("The string contains invalid surrogate pair character at {0}",
                            new Object[]{index}));
        } else {
            return toUtf32(s.charAt(index), s.charAt(index + 1));
        }
    }

    public static boolean isEqual(char c, char u) {
        return c == u;
    }

    /**
     * Any object that is not exactly a Character, null included, yields false.
     */
    public static boolean isEqualTo(char c, Object o) {
        return o != null && o.getClass() == Character.class &&
                c == ObjectConverter.toChar(o);
    }

    public static int packChars(char c) {
        // Copies the char into both 16-bit halves, so 'A' (0x41) becomes 0x00410041.
        return c | c << 16;
    }

    public static double numericValue(char c) {
        // Character.getNumericValue gives -1 for a char with no numeric value and -2 for one whose
        // value is not a non-negative integer; these come back as -1.0 and -2.0.
        return Character.getNumericValue(c);
    }

    public static double numericValueAt(String s, int index) {
        checkIndex(s, index);
        return Character.getNumericValue(s.charAt(index));
    }

    public int getBytes() {
        return 4;
    }

    public static int getCategory(char c) {
        // Works on a single code unit, so either half of a surrogate pair reports the surrogate
        // ordinal 16.
        return toCategoryIndex(Character.getType(c));
    }

    // Maps a java.lang.Character type to the ordinal of the matching Unicode category
    // (0 uppercase letter ... 28 other symbol, 29 not assigned).
    private static int toCategoryIndex(int n) {
        switch (n) {
            case Character.MODIFIER_SYMBOL:
                return 27;
            case Character.OTHER_SYMBOL:
                return 28;

            case Character.OTHER_LETTER:
                return 4;

            case Character.MODIFIER_LETTER:
                return 3;

            case Character.UPPERCASE_LETTER:
                return 0;

            case Character.LOWERCASE_LETTER:
                return 1;

            case Character.TITLECASE_LETTER:
                return 2;

            case Character.NON_SPACING_MARK:
                return 5;

            case Character.ENCLOSING_MARK:
                return 7;

            case Character.COMBINING_SPACING_MARK:
                return 6;

            case Character.DECIMAL_DIGIT_NUMBER:
                return 8;

            case Character.LETTER_NUMBER:
                return 9;

            case Character.OTHER_NUMBER:
                return 10;


            case Character.SPACE_SEPARATOR:
                return 11;
            case Character.LINE_SEPARATOR:
                return 12;
            case Character.PARAGRAPH_SEPARATOR:
                return 13;

            case Character.CONTROL:
                return 14;
            case Character.FORMAT:
                return 15;

            case Character.PRIVATE_USE:
                return 17;
            case Character.SURROGATE:
                return 16;

            case Character.DASH_PUNCTUATION:
                return 19;

            case Character.START_PUNCTUATION:
                return 20;
            case Character.END_PUNCTUATION:
                return 21;

            case Character.CONNECTOR_PUNCTUATION:
                return 18;
            case Character.OTHER_PUNCTUATION:
                return 24;


            case Character.MATH_SYMBOL:
                return 25;
            case Character.CURRENCY_SYMBOL:
                return 26;


            case Character.INITIAL_QUOTE_PUNCTUATION:
                return 22;
            case Character.FINAL_QUOTE_PUNCTUATION:
                return 23;


        }

        // Reached for Character.UNASSIGNED and for any other type not matched above.
        return 29;
    }

    public static int getCategoryAt(String s, int index) {
        checkIndex(s, index);
        // Latin-1 chars are never surrogates, so they take the single-char path. Other chars are
        // read as a code point, so a valid high-low pair reports the category of the supplementary
        // character it encodes.
        if (!isLatin1(s.charAt(index))) {
            int n = Character.getType(Character.codePointAt(s, index));
            return toCategoryIndex(n);
        }

        return getCategory(s.charAt(index));
    }

    public static boolean isControl(char c) {
        int n = getCategory(c);

        return n == 14; // control
    }

    public static boolean isControlAt(String s, int index) {
        int n = getCategoryAt(s, index);

        return n == 14; // control
    }

    public static boolean isDigit(char c) {
        int n = getCategory(c);

        return n == 8; // decimal digit number
    }

    public static boolean isDigitAt(String s, int index) {
        int n = getCategoryAt(s, index);

        return n == 8; // decimal digit number
    }

    public static boolean isHighSurrogate(char c) {
        return 0xd800 <= c && c <= 0xdbff;
    }

    public static boolean isHighSurrogateAt(String s, int index) {
        checkIndex(s, index);

        return isHighSurrogate(s.charAt(index));
    }

    private static boolean isLatin1(char c) {
        return c <= 255; // 0xff
    }

    public static boolean isLetter(char c) {
        int n = getCategory(c);

        return n <= 4; // uppercase ... other letter
    }

    public static boolean isLetterAt(String s, int index) {
        checkIndex(s, index);

        // Tests only the char at index, so a surrogate pair gives false here even when the
        // character it encodes is a letter, unlike getCategoryAt.
        return isLetter(s.charAt(index));
    }

    public static boolean isLetterOrDigit(char c) {
        int n = getCategory(c);

        // Accepts the letter ordinals 0 to 4 plus decimal digits at 8; letter numbers and other
        // numbers (9 and 10) do not count.
        return n <= 4 ||
                n == 8;
    }

    public static boolean isLetterOrDigitAt(String s, int index) {
        checkIndex(s, index);

        return isLetterOrDigit(s.charAt(index));
    }

    public static boolean isLower(char c) {
        int n = getCategory(c);

        return n == 1; // lowercase letter
    }

    public static boolean isLowerAt(String s, int index) {
        checkIndex(s, index);

        return isLower(s.charAt(index));
    }

    public static boolean isLowSurrogate(char c) {
        return 0xdc00 <= c && c <= 0xdfff;
    }

    public static boolean isLowSurrogateAt(String s, int index) {
        checkIndex(s, index);

        return isLowSurrogate(s.charAt(index));
    }

    public static boolean isNumber(char c) {
        int n = getCategory(c);

        return n >= 8 &&
                n <= 10; // decimal digit, letter and other numbers
    }

    public static boolean isNumberAt(String s, int index) {
        checkIndex(s, index);

        return isNumber(s.charAt(index));
    }

    public static boolean isPunctuation(char c) {
        int n = getCategory(c);

        return n >= 18 &&
                n <= 24; // connector ... other punctuation
    }

    public static boolean isPunctuationAt(String s, int index) {
        checkIndex(s, index);

        return isPunctuation(s.charAt(index));
    }

    public static boolean isSeparator(char c) {
        int n = getCategory(c);

        return n >= 11 &&
                n <= 13; // space, line and paragraph separators
    }

    public static boolean isSeparatorAt(String s, int index) {
        checkIndex(s, index);

        return isSeparator(s.charAt(index));
    }

    public static boolean isSurrogate(char c) {
        return 0xd800 <= c && c <= 0xdfff;
    }

    public static boolean isSurrogateAt(String s, int index) {
        checkIndex(s, index);

        return isSurrogate(s.charAt(index));
    }

    public static boolean isSurrogatePair(char highSurrogate, char lowSurrogate) {
        // Only the two ranges are checked; whether the chars sit next to each other in a string is
        // left to the caller.
        if (!(0xd800 <= highSurrogate && highSurrogate <= 0xdbff)) {
            return false;
        }

        return 0xdc00 <= lowSurrogate && lowSurrogate <= 0xdfff;
    }

    public static boolean isSurrogatePairAt(String s, int index) {
        checkIndex(s, index);

        // The length test runs first, so a high surrogate in the last position returns false
        // instead of reading past the end.
        return index + 1 < s.length() &&
                isSurrogatePair(s.charAt(index), s.charAt(index + 1));
    }

    public static boolean isSymbol(char c) {
        int n = getCategory(c);

        return n >= 25 &&
                n <= 28; // math, currency, modifier and other symbols
    }

    public static boolean isSymbolAt(String s, int index) {
        checkIndex(s, index);

        return isSymbol(s.charAt(index));
    }

    public static boolean isUpper(char c) {
        int n = getCategory(c);

        return n == 0; // uppercase letter
    }

    public static boolean isUpperAt(String s, int index) {
        checkIndex(s, index);

        return isUpper(s.charAt(index));
    }

    public static boolean isWhiteSpace(char c) {
        // Below 0x1680 the answer is the fixed list: tab through carriage return (0x09 to 0x0D),
        // space, 0x85 and 0xA0. The tab-to-CR range and 0x85 are control characters, so the
        // separator test below would miss them.
        if (c < 0x1680) {
            return c == 0x0020 ||
                    (0x0009 <= c && c <= 0x000d) ||
                    c == 0x0085 ||
                    c == 0x00a0;
        }
        int n = getCategory(c);

        // separators, except the zero width space
        return n > 10 &&
                n <= 13 &&
                c != 0x200b;
    }

    public static boolean isWhiteSpaceAt(String s, int index) {
        checkIndex(s, index);

        return isWhiteSpace(s.charAt(index));
    }

    public static char toChar(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        // An empty string and a longer string are both rejected.
        if (s.length() != 1) {
            throw new InvalidFormatException("s contains more than one character.");
        }
        return s.charAt(0);
    }

    public static char toUpper(char c) {
        // The result can vary with the current culture; toUpperInvariant does not depend on it.
        return toUpper(c, Culture.getCurrentCulture());
    }

    public static char toUpper(char c, Culture culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        return culture.getTextInfo().toUpper(c);
    }

    public static char toLowerInvariant(char c) {
        // Culture-independent mapping through Character, applied to one code unit.
        return Character.toLowerCase(c);
    }

    public static String charToString(char c) {
        return StringHelper.repeatChar(c, 1);
    }

    public static String toString(char c, CultureProvider provider) {
        return charToString(c);
    }

    public static char toLower(char c) {
        return toLower(c, Culture.getCurrentCulture());
    }

    public static char toLower(char c, Culture culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }

        return culture.getTextInfo().toLower(c);
    }

    public static char toUpperInvariant(char c) {
        return Character.toUpperCase(c);
    }

    public static boolean tryParseChar(String s, char[] result) {
        // Succeeds only for a string of exactly one char. result must have at least one element,
        // and on failure it receives char 0.
        if (s != null && s.length() == 1) {
            result[0] = s.charAt(0);
            return true;
        }

        result[0] = (char) 0;
        return false;
    }

    private static void checkIndex(String s, int index) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        // Valid indexes run from 0 to length - 1, so an empty string rejects every index.
        if (index < 0 || index >= s.length()) {
            throw new ArgumentOutOfRangeException("The value of index is less than zero, or greater than or equal to" +
                    " the length of s.");
        }
    }

}
