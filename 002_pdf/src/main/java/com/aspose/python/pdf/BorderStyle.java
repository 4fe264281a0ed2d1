package com.aspose.python.pdf;

import java.util.HashMap;
import java.util.Map;

/**
 * The style of an annotation border (its BS dictionary S entry).
 */
public enum BorderStyle {
    /**
     * A solid line (S).
     */
    Solid(0),

    /**
     * A dashed line (D).
     */
    Dashed(1),

    /**
     * An embossed line (B).
     */
    Beveled(2),

    /**
     * An engraved line (I).
     */
    Inset(3),

    /**
     * A line along the bottom only (U).
     */
    Underline(4);

    private final int value;

    BorderStyle(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }

    private static Map<Integer, BorderStyle> valueMap = new HashMap<>();

    static {
        for (BorderStyle enumValue : BorderStyle.values()) {
            valueMap.put(enumValue.value, enumValue);
        }
    }

    /**
     * The constant with the int value; null for an unknown one.
     */
    public static BorderStyle getByValue(int value) {
        return valueMap.get(value);
    }
}
