/*
 * Names two cmap platforms, each tied to a fixed int from getValue: MSL gives 1 and Unicode gives
 * 3.
 */
package com.aspose.python.pdf.internal.font5;

public enum CmapPlatform {
    MSL(1), Unicode(3);

    private int value;

    public static CmapPlatform[] copyValues() {
        return values().clone();
    }

    public static CmapPlatform fromName(String name) {
        return Enum.valueOf(CmapPlatform.class, name);
    }

    CmapPlatform(int value) {

        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
