package com.aspose.python.pdf;

import java.util.HashMap;
import java.util.Map;

/**
 * Specifies the horizontal alignment of region, text, table, cell etc.
 */
public enum HorizontalAlignment {
    /**
     * Align nothing.
     */
    None(0),

    /**
     * Align objects to left margin.
     */
    Left(1),

    /**
     * Align objects to center.
     */
    Center(2),

    /**
     * Align objects to right margin.
     */
    Right(3),

    /**
     * Align objects to both left and right margins.
     */
    Justify(4),

    /**
     * Paragraph text will be stretched.
     */
    FullJustify(5);

    private final int value;

    HorizontalAlignment(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }

    /**
     * The map is filled once when the class loads.
     */
    private static Map<Integer, HorizontalAlignment> valueMap =
        new HashMap<>();

    static {
        for (HorizontalAlignment enumValue : HorizontalAlignment.values()) {
            valueMap.put(enumValue.value, enumValue);
        }
    }

    /**
     * Unknown numbers return null. This overloads the built-in valueOf(String).
     */
    public static HorizontalAlignment valueOf(int alignmentType) {
        return valueMap.get(alignmentType);
    }
}
