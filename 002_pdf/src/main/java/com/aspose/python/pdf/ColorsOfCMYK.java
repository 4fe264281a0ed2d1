package com.aspose.python.pdf;

import java.util.HashMap;
import java.util.Map;

/**
 * The process colours of a colour bar printer mark.
 */
public enum ColorsOfCMYK {
    /**
     * Cyan.
     */
    Cyan(0),

    /**
     * Magenta.
     */
    Magenta(1),

    /**
     * Yellow.
     */
    Yellow(2),

    /**
     * Black.
     */
    Black(3);

    private final int value;

    ColorsOfCMYK(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }

    private static Map<Integer, ColorsOfCMYK> valueMap = new HashMap<>();

    static {
        for (ColorsOfCMYK enumValue : ColorsOfCMYK.values()) {
            valueMap.put(enumValue.value, enumValue);
        }
    }

    /**
     * The constant with the int value; null for an unknown one.
     */
    public static ColorsOfCMYK getByValue(int value) {
        return valueMap.get(value);
    }
}
