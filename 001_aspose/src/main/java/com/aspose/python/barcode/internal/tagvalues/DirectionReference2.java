/*
 * Holds two int direction codes registered with EnumBase. The registrations are written in hex,
 * and 0x54 equals 84 and 0x4D equals 77, so they match the fields.
 */
package com.aspose.python.barcode.internal.tagvalues;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class DirectionReference2 extends EnumBase {
    private DirectionReference2() {

    }

    public static final int trueDirection = 84;
    public static final int magneticDirection = 77;

    static {
        register(new EnumBase.PlainInfo(DirectionReference2.class, Integer.class) {
            {
                add("TrueDirection", 0x54L);
                add("MagneticDirection", 0x4DL);
            }
        });
    }

}
