package com.aspose.python.pdf;

/**
 * How a widget annotation shows that it is pressed (its H entry).
 */
public enum HighlightingMode {
    /**
     * No highlighting (N).
     */
    None(0),

    /**
     * The colours inverted (I).
     */
    Invert(1),

    /**
     * The border inverted (O).
     */
    Outline(2),

    /**
     * Shown pushed (P).
     */
    Push(3),

    /**
     * Shown toggled (T).
     */
    Toggle(4);

    private final int value;

    HighlightingMode(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
