/*
 * Declares four driver string option bits as int constants and registers them by name as a flags
 * set with Integer values.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class DriverStringOptions extends EnumBase {

    /**
     * The bits are 0x1, 0x2, 0x4 and 0x8, so any mix fits in the low four bits; CmapLookup with
     * Vertical, for instance, gives 0x3.
     */
    public static final int CmapLookup = 0x1;
    public static final int Vertical = 0x2;
    public static final int RealizedAdvance = 0x4;
    public static final int LimitSubpixel = 0x8;

    static {
        register(new FlagsInfo(DriverStringOptions.class, Integer.class) {
            {
                addValue("DriverStringOptionsCmapLookup", CmapLookup);
                addValue("DriverStringOptionsVertical", Vertical);
                addValue("DriverStringOptionsRealizedAdvance", RealizedAdvance);
                addValue("DriverStringOptionsLimitSubpixel", LimitSubpixel);
            }
        });
    }

    private DriverStringOptions() {
    }
}
