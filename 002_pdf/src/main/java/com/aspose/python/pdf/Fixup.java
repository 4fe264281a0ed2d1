package com.aspose.python.pdf;

/**
 * A repair that Document.convert(Fixup, ...) applies to the whole document.
 */
public enum Fixup {
    /**
     * Turns portrait pages to landscape.
     */
    RotatePagesToLandscape(0),

    /**
     * Turns landscape pages to portrait.
     */
    RotatePagesToPortrait(1);

    private final int value;

    Fixup(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
