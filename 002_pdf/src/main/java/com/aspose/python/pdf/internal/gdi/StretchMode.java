/*
 * Defines four stretch codes, andScans 1, orScans 2, deleteScans 3 and halftone 4, as int
 * constants, and registers the same pairs under STRETCH_ names with EnumBase.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class StretchMode
        extends EnumBase {
    private StretchMode() {
    }

    private static final class StretchModeInfo
            extends EnumBuilder {
        StretchModeInfo() {
            super(StretchMode.class, Integer.class);
            addConstant("STRETCH_ANDSCANS", 1L);
            addConstant("STRETCH_ORSCANS", 2L);
            addConstant("STRETCH_DELETESCANS", 3L);
            addConstant("STRETCH_HALFTONE", 4L);
        }
    }

    public static final int andScans = 1;

    public static final int orScans = 2;

    public static final int deleteScans = 3;

    public static final int halftone = 4;

    static {
        // Runs once at class initialization; reading the int fields alone does not trigger it,
        // because they are compile-time constants.
        register(new StretchModeInfo());
    }
}
