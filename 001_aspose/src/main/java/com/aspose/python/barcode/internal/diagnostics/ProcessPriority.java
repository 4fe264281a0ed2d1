/*
 * Enum of process priority levels. Each level carries an int code, and fromValue maps a code back
 * through a shared HashMap that each constant fills in its constructor.
 */
package com.aspose.python.barcode.internal.diagnostics;

import java.util.HashMap;

public enum ProcessPriority {
    AboveNormal(0x8000),
    BelowNormal(0x4000),
    High(0x80),
    Idle(0x40),
    Normal(0x20),
    RealTime(0x100);
    private int value;
    private static HashMap<Integer, ProcessPriority> valueMap;

    // Created lazily because the enum constants register themselves before static initializers run.
    private static synchronized HashMap<Integer, ProcessPriority> getValueMap() {
        if (valueMap == null) {
            valueMap = new HashMap<Integer, ProcessPriority>();
        }
        return valueMap;
    }

    private ProcessPriority(int value) {
        this.value = value;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a code that no constant uses, such as 0x10.
     */
    public static ProcessPriority fromValue(int value) {
        return getValueMap().get(value);
    }

    public static ProcessPriority[] getValues() {
        return ProcessPriority.values().clone();
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown name.
     */
    public static ProcessPriority fromName(String name) {
        return Enum.valueOf(ProcessPriority.class, name);
    }
}
