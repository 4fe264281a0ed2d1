/*
 * Three constants with no fields; fromName throws IllegalArgumentException for any name other than
 * Type0, Type1 or Type2.
 */
package com.aspose.python.pdf.internal.font5;

public enum FontType {
    Type0,
    Type1,
    Type2;

    public static FontType[] copyValues() {
        return values().clone();
    }

    public static FontType fromName(String name) {
        return Enum.valueOf(FontType.class, name);
    }

}
