package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.NumberingStyle;

/** Writes a page or heading number in a numbering style, as PDF page labels show them. */
public final class NumberingFormatter {
    private static final int[] romanValues = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] romanDigits = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    private NumberingFormatter() {
    }

    /** The number in the style; numbers below 1 are written as decimals in every style. */
    public static String format(NumberingStyle style, int number) {
        if (number < 1 || style == null || style == NumberingStyle.NumeralsArabic) {
            return Integer.toString(number);
        }
        switch (style) {
            case NumeralsRomanUppercase:
                return roman(number);
            case NumeralsRomanLowercase:
                return roman(number).toLowerCase();
            case LettersUppercase:
                return letters(number);
            default:
                return letters(number).toLowerCase();
        }
    }

    private static String roman(int number) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < romanValues.length; i++) {
            while (number >= romanValues[i]) {
                text.append(romanDigits[i]);
                number -= romanValues[i];
            }
        }
        return text.toString();
    }

    /** A to Z for 1 to 26, then AA to ZZ for 27 to 52, and so on. */
    private static String letters(int number) {
        char letter = (char) ('A' + (number - 1) % 26);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= (number - 1) / 26; i++) {
            text.append(letter);
        }
        return text.toString();
    }
}
