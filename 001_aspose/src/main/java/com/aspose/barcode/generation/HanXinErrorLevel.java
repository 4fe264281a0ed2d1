/*
 * Lists Han Xin error levels L1 to L4 as codes 0 to 3, which getValue and fromValue convert
 * between.
 */
package com.aspose.barcode.generation;

public enum HanXinErrorLevel {
    L1(0),
    L2(1),
    L3(2),
    L4(3),
    ;

    private final int value;

    HanXinErrorLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static HanXinErrorLevel fromValue(int value) {
        // Any other code throws IllegalArgumentException rather than returning null.
        for (HanXinErrorLevel e : values()) {
            if (e.getValue() == value) return e;
        }
        throw new IllegalArgumentException("Unknown HanXinErrorLevel value: " + value);
    }
}
