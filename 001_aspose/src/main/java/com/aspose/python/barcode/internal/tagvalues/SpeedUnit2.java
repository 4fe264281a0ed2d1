/*
 * Holds four int speed unit codes registered with EnumBase. The hex values 0x4B, 0x4D and 0x4E
 * equal 75, 77 and 78 for the three units, and 0 is registered as Unknown.
 */
package com.aspose.python.barcode.internal.tagvalues;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class SpeedUnit2 extends EnumBase {
    private SpeedUnit2() {

    }

    public static final int kilometresPerHour = 75;
    public static final int milesPerHour = 77;

    public static final int knots = 78;
    public static final int unknown = 0;

    static {
        register(new EnumBase.PlainInfo(SpeedUnit2.class, Integer.class) {
            {
                add("", 0x4BL);
                add("", 0x4DL);
                add("", 0x4EL);
                add("Unknown", 0L);
            }
        });
    }

}
