package com.aspose.python.pdf;

public enum IconCaptionPosition {
    /**
     *  No icon
     */
    NoIcon(0),

    /**
     *  No caption
     */
    NoCaption(1),

    /**
     *  Caption below icon
     */
    CaptionBelowIcon(2),

    /**
     *  Caption above icon
     */
    CaptionAboveIcon(3),

    /**
     *  Caption right to icon
     */
    CaptionToTheRight(4),

    /**
     *  Caption left to icon
     */
    CaptionToTheLeft(5),

    /**
     *  Caption overlaid the icon
     */
    CaptionOverlaid(6);

    /**
     * Values run from 0 to 6 in declaration order. getValue, not ordinal, is the stored number to
     * rely on.
     */
    private IconCaptionPosition(int newValue) {
        value = newValue;
    }

    private final int value;

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over values(). An unknown number throws IllegalArgumentException instead of
     * returning null.
     */
    public static IconCaptionPosition getByValue(int value) {
        for (IconCaptionPosition e : values())
            if (e.getValue() == value) return e;
        throw new IllegalArgumentException("No IconCaptionPosition with value " + value);
    }
}
