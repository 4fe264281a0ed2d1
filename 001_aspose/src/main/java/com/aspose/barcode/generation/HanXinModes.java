/*
 * Lists Han Xin data modes with fixed int codes 0 to 11, from AUTO through URI, converted in both
 * directions by getValue and fromValue.
 */
package com.aspose.barcode.generation;

public enum HanXinModes {
    AUTO(0),
    NUMERIC(1),
    TEXT(2),
    BINARY(3),
    COMMON_CHINESE_REGION_ONE(4),
    COMMON_CHINESE_REGION_TWO(5),
    GB_18030_TWO_BYTE(6),
    GB_18030_FOUR_BYTE(7),
    ECI(8),
    UNICODE(9),
    GS_1(10),
    URI(11),
    ;

    private final int value;

    HanXinModes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static HanXinModes fromValue(int value) {
        // Scans values() in order. Codes outside 0 to 11 throw IllegalArgumentException rather
        // than returning null.
        for (HanXinModes e : values()) {
            if (e.getValue() == value) return e;
        }
        throw new IllegalArgumentException("Unknown HanXinModes value: " + value);
    }
}
