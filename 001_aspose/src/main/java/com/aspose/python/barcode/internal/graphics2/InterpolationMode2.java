/*
 * Two interpolation modes, perspective 0 and bilinear 1, registered by name with EnumBase in a
 * static initializer.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class InterpolationMode2 extends EnumBase {

    public static final int perspective = 0;
    public static final int bilinear = 1;

    static {
        EnumBase.register(new PlainInfo(InterpolationMode2.class, Integer.class) {
            {
                addValue("Perspective", perspective);
                addValue("Bilinear", bilinear);
            }
        });
    }
}
