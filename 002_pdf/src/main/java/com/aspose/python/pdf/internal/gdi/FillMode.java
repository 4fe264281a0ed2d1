/*
 * Defines the alternate (1) and winding (2) polygon fill codes as int constants and registers the
 * same pairs with EnumBase at class initialization.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class FillMode
        extends EnumBase {
    private FillMode() {
    }

    private static final class FillModeInfo
            extends EnumBuilder {
        FillModeInfo() {
            super(FillMode.class, Integer.class);
            addConstant("ALTERNATE", 1L);
            addConstant("WINDING", 2L);
        }
    }

    /**
     * This value must equal the ALTERNATE entry registered above; nothing checks that it does.
     */
    public static final int alternate = 1;

    public static final int winding = 2;

    static {
        register(new FillModeInfo());
    }
}
