package com.aspose.python.pdf;

import java.util.HashMap;
import java.util.Map;

/**
 * The style of page and heading numbers; the five styles of PDF page labels (their S entry).
 */
public enum NumberingStyle {
    /**
     * Decimal numerals (D).
     */
    NumeralsArabic(0),

    /**
     * Upper-case roman numerals (R).
     */
    NumeralsRomanUppercase(1),

    /**
     * Lower-case roman numerals (r).
     */
    NumeralsRomanLowercase(2),

    /**
     * Upper-case letters: A to Z, then AA to ZZ (A).
     */
    LettersUppercase(3),

    /**
     * Lower-case letters: a to z, then aa to zz (a).
     */
    LettersLowercase(4);

    private final int value;

    NumberingStyle(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }

    private static Map<Integer, NumberingStyle> valueMap = new HashMap<>();

    static {
        for (NumberingStyle enumValue : NumberingStyle.values()) {
            valueMap.put(enumValue.value, enumValue);
        }
    }

    /**
     * The constant with the int value; null for an unknown one.
     */
    public static NumberingStyle getByValue(int value) {
        return valueMap.get(value);
    }
}
