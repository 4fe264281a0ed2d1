package com.aspose.python.pdf;

/**
 * What a format conversion does with an object that does not conform.
 */
public enum ConvertErrorAction {
    /**
     * The object is removed.
     */
    Delete(0),

    /**
     * The object is kept.
     */
    None(1);

    private final int value;

    ConvertErrorAction(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
