package com.aspose.python.pdf;

/**
 * Three-state flag. Undefined is code 0 and False is code 1, so a code of 0 does not mean false.
 */
public enum ExtendedBoolean {
    /**
     * The Undefined
     * <p>
     * Represents undefined value.
     * </p>
     */
    Undefined(0),
    /**
     * The False
     * <p>
     * Represents a negative.
     * </p>
     */
    False(1),
    /**
     * The True
     * <p>
     * Represents a positive.
     * </p>
     */
    True(2);
    private final int value;

    ExtendedBoolean(int newValue) {
        value = newValue;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Codes other than 0, 1 or 2 throw IllegalArgumentException.
     */
    public static ExtendedBoolean getByValue(int value) {
        for (ExtendedBoolean _enum : ExtendedBoolean.values()) {
            if (_enum.getValue() == value) {
                return _enum;
            }
        }
        throw new IllegalArgumentException("No ExtendedBoolean with value " + value);
    }
}
