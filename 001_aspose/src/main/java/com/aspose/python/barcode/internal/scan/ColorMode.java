/*
 * Defines three color modes, each tied to a fixed int code (0, 1, 2), with lookup by exact
 * constant name and a fresh copy of the constant array.
 */
package com.aspose.python.barcode.internal.scan;

public enum ColorMode {
    Black(0),
    White(1),
    BlackOrWhite(2);

    public static ColorMode[] copyValues() {
        return values().clone();
    }

    public static ColorMode fromName(String name) {
        return Enum.valueOf(ColorMode.class, name);
    }

    public int getValue() {
        return this.value;
    }

    private ColorMode(int value) {
        this.value = value;
    }

    private final int value;
}
