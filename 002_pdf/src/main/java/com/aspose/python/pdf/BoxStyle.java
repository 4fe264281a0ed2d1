package com.aspose.python.pdf;

/**
 * The symbol a checked check box shows.
 */
public enum BoxStyle {
    /**
     * A circle.
     */
    Circle(0),

    /**
     * A check mark.
     */
    Check(1),

    /**
     * A cross.
     */
    Cross(2),

    /**
     * A diamond.
     */
    Diamond(3),

    /**
     * A square.
     */
    Square(4),

    /**
     * A star.
     */
    Star(5);

    private final int value;

    BoxStyle(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
