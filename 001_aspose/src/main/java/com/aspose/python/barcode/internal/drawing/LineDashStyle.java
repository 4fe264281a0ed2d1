package com.aspose.python.barcode.internal.drawing;

import com.aspose.barcode.generation.BorderDashStyle;

/**
 * The dash pattern of a stroke.
 */
public enum LineDashStyle {
    SOLID(0),
    DASH(1),
    DOT(2),
    DASH_DOT(3),
    DASH_DOT_DOT(4);

    private final int value;

    LineDashStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The style of the same name.
     */
    public static LineDashStyle fromBorderStyle(BorderDashStyle style) {
        return values()[style.getValue()];
    }
}
