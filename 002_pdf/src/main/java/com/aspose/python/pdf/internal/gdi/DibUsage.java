/*
 * Defines three codes, 0 to 2, for RGB colors, palette colors and palette indices, and keeps them
 * twice: as int fields and as named entries that the nested builder registers.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class DibUsage
        extends EnumBase {
    /**
     * The constructor is private because the class only carries constants, and no instance is
     * created here.
     */
    private DibUsage() {
    }

    private static final class DibUsageInfo
            extends EnumBuilder {
        DibUsageInfo() {
            super(DibUsage.class, Integer.class);
            addConstant("DIB_RGB_COLORS", 0L);
            addConstant("DIB_PAL_COLORS", 1L);
            addConstant("DIB_PAL_INDICES", 2L);
        }
    }

    public static final int rgbColors = 0;

    public static final int palColors = 1;

    public static final int palIndices = 2;

    static {
        register(new DibUsageInfo());
    }
}
