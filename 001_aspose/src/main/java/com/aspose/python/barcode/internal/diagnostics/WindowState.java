/*
 * Enum of window states with int codes 0 to 3. fromValue maps a code back through a HashMap that
 * each constant fills in its constructor, and BarcodeOptions defaults to Normal.
 */
package com.aspose.python.barcode.internal.diagnostics;

import java.util.HashMap;

public enum WindowState {
    Hidden(1),
    Maximized(3),
    Minimized(2),
    Normal(0);
    private int value;
    private static HashMap<Integer, WindowState> valueMap;

    // Created lazily because the enum constants register themselves before static initializers run.
    private static synchronized HashMap<Integer, WindowState> getValueMap() {
        if (valueMap == null) {
            valueMap = new HashMap<Integer, WindowState>();
        }
        return valueMap;
    }

    private WindowState(int value) {
        this.value = value;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any code outside 0 to 3.
     */
    public static WindowState fromValue(int value) {
        return getValueMap().get(value);
    }

    public static WindowState[] getValues() {
        return WindowState.values().clone();
    }

    /**
     * The name must match a constant exactly, or Enum.valueOf throws IllegalArgumentException.
     */
    public static WindowState fromName(String name) {
        return Enum.valueOf(WindowState.class, name);
    }
}
