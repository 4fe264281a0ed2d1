/*
 * Defines flood-fill codes, border as 0 and surface as 1, as int fields and as named entries
 * registered through the nested builder.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class FloodFillMode
        extends EnumBase {
    private FloodFillMode() {
    }

    private static final class FloodFillModeInfo
            extends EnumBuilder {
        FloodFillModeInfo() {
            super(FloodFillMode.class, Integer.class);
            addConstant("FLOODFILLBORDER", 0L);
            addConstant("FLOODFILLSURFACE", 1L);
        }
    }

    /**
     * Zero is a real code here (FLOODFILLBORDER), so a zero value does not mean unset.
     */
    public static final int border = 0;

    public static final int surface = 1;

    static {
        register(new FloodFillModeInfo());
    }
}
