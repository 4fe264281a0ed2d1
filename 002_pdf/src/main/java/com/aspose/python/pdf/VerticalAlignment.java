package com.aspose.python.pdf;

import java.util.HashMap;
import java.util.Map;

/**
 * Specifies the vertical alignment of a paragraph, text, table, cell etc.
 */
public enum VerticalAlignment {
    /**
     * Align nothing.
     */
    None(0),

    /**
     * Align to the top.
     */
    Top(1),

    /**
     * Align to the center.
     */
    Center(2),

    /**
     * Align to the bottom.
     */
    Bottom(3);

    private final int value;

    VerticalAlignment(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }

    private static Map<Integer, VerticalAlignment> valueMap = new HashMap<>();

    static {
        for (VerticalAlignment enumValue : VerticalAlignment.values()) {
            valueMap.put(enumValue.value, enumValue);
        }
    }

    /**
     * The constant with the int value; null for an unknown one.
     */
    public static VerticalAlignment valueOf(int value) {
        return valueMap.get(value);
    }
}
