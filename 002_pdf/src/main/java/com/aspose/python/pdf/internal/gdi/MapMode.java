package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Integer-backed mapping modes of a device context, numbered 1 to 8: how logical units map to
 * device units.
 */
public final class MapMode
        extends EnumBase {
    private MapMode() {
    }

    private static final class MapModeInfo
            extends EnumBuilder {
        MapModeInfo() {
            super(MapMode.class, Integer.class);
            addConstant("MM_TEXT", 1L);
            addConstant("MM_LOMETRIC", 2L);
            addConstant("MM_HIMETRIC", 3L);
            addConstant("MM_LOENGLISH", 4L);
            addConstant("MM_HIENGLISH", 5L);
            addConstant("MM_TWIPS", 6L);
            addConstant("MM_ISOTROPIC", 7L);
            addConstant("MM_ANISOTROPIC", 8L);
        }
    }

    static {
        register(new MapModeInfo());
    }
}
