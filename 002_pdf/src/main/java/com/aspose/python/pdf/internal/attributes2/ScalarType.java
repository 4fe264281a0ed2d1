/*
 * Four scalar kinds without codes, so each constant's only number is its ordinal, from UBYTE 0 to
 * SINT16 3.
 */
package com.aspose.python.pdf.internal.attributes2;

public enum ScalarType {
    UBYTE,
    SBYTE,
    UINT16,
    SINT16;

    public static ScalarType[] copyValues() {
        return values().clone();
    }

    public static ScalarType parseName(String name) {
        return ScalarType.valueOf(ScalarType.class, name);
    }
}
