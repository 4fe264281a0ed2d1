package com.aspose.python.pdf;

/**
 * How a format conversion that forbids transparency deals with transparent content.
 */
public enum ConvertTransparencyAction {
    /**
     * Transparent content is kept as a mask.
     */
    Mask(0);

    private final int value;

    ConvertTransparencyAction(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
