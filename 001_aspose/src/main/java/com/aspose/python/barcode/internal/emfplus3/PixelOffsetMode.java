/*
 * Holds five pixel offset modes as byte constants from 0 to 4 and registers them by name as plain
 * Byte values.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class PixelOffsetMode extends EnumBase {

    /**
     * Default is 0 and None is 3, so a zero value means Default, not None.
     */
    public static final byte Default = 0;
    public static final byte HighSpeed = 1;
    public static final byte HighQuality = 2;
    public static final byte None = 3;
    public static final byte Half = 4;

    static {
        register(new PlainInfo(PixelOffsetMode.class, Byte.class) {
            {
                // The literals duplicate the constants and need to be changed together with them.
                addValue("PixelOffsetModeDefault", 0);
                addValue("PixelOffsetModeHighSpeed", 1);
                addValue("PixelOffsetModeHighQuality", 2);
                addValue("PixelOffsetModeNone", 3);
                addValue("PixelOffsetModeHalf", 4);
            }
        });
    }

    private PixelOffsetMode() {
    }
}
