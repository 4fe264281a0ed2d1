/*
 * Declares three single-bit image flags as short constants and registers them by name as a Short
 * flags set.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class ImageFlags extends EnumBase {

    /**
     * FlagC is 0x4000, FlagR 0x1000 and FlagP 0x800, so all three together give 0x5800.
     */
    public static final short FlagC = 16384;
    public static final short FlagR = 4096;
    public static final short FlagP = 2048;

    static {
        register(new FlagsInfo(ImageFlags.class, Short.class) {
            {
                addValue("C", 16384);
                addValue("R", 4096);
                addValue("P", 2048);
            }

        });
    }

    private ImageFlags() {
    }
}
