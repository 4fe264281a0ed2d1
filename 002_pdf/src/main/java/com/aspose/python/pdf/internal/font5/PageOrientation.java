/*
 * Four orientations with no fields, whose ordinals run from 0 to 3 in declaration order; fromName
 * throws IllegalArgumentException on an unknown name.
 */
package com.aspose.python.pdf.internal.font5;

public enum PageOrientation {
    PORTRAIT,
    LANDSCAPE,
    REVERSE_PORTRAIT,
    REVERSE_LANDSCAPE;

    public static PageOrientation[] copyValues() {
        return values().clone();
    }

    public static PageOrientation fromName(String name) {
        return Enum.valueOf(PageOrientation.class, name);
    }
}
