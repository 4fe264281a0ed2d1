/*
 * Lists Han Xin encode modes with fixed int codes 0 to 5, which getValue and fromValue convert in
 * both directions.
 */
package com.aspose.barcode.generation;

public enum HanXinEncodeMode {
    AUTO(0),
    BINARY(1),
    ECI(2),
    UNICODE(3),
    URI(4),
    EXTENDED(5),
    ;

    private final int value;

    HanXinEncodeMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static HanXinEncodeMode fromValue(int value) {
        // Any code outside 0 to 5 throws IllegalArgumentException rather than returning null.
        for (HanXinEncodeMode e : values()) {
            if (e.getValue() == value) return e;
        }
        throw new IllegalArgumentException("Unknown HanXinEncodeMode value: " + value);
    }
}
