/*
 * Lists the Shift and Latch switching modes; copyAll returns a cloned values array, and parse
 * needs an exact constant name.
 */
package com.aspose.python.barcode.internal.micropdf2;

public enum CompactionMode {
    Shift,
    Latch;

    public static CompactionMode[] copyAll() {
        return CompactionMode.values().clone();
    }

    public static CompactionMode parse(final String value) {
        return Enum.valueOf(CompactionMode.class, value);
    }
}
