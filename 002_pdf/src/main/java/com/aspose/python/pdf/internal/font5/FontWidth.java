/*
 * Eight width classes with no fields, so ordinal() is the only number each one carries; RESERVED
 * is at ordinal 5.
 */
package com.aspose.python.pdf.internal.font5;

public enum FontWidth {
    NORMAL,
    CONDENSED,
    COMPRESSED,
    EXTRA_COMPRESSED,
    ULTRA_COMPRESSED,
    RESERVED,
    EXTENDED,
    EXTRA_EXTENDED;

    public static FontWidth[] copyValues() {
        return values().clone();
    }

    public static FontWidth fromName(String name) {
        return Enum.valueOf(FontWidth.class, name);
    }
}
