/*
 * Defines five region combination codes, and 1, or 2, xor 3, diff 4 and copy 5, as int constants,
 * and registers them under RGN_ names with EnumBase at class initialization.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class RegionMode
        extends EnumBase {
    private RegionMode() {
    }

    private static final class RegionModeInfo
            extends EnumBuilder {
        RegionModeInfo() {
            super(RegionMode.class, Integer.class);
            addConstant("RGN_AND", 1L);
            addConstant("RGN_OR", 2L);
            addConstant("RGN_XOR", 3L);
            addConstant("RGN_DIFF", 4L);
            addConstant("RGN_COPY", 5L);
        }
    }

    /**
     * The codes start at 1, and no constant in this class uses 0.
     */
    public static final int and = 1;

    public static final int or = 2;

    public static final int xor = 3;

    public static final int diff = 4;

    public static final int copy = 5;

    static {
        register(new RegionModeInfo());
    }
}
