/*
 * Holds the two altitude reference codes as byte constants and registers them by name with
 * EnumBase, typed as Byte, under the same values 0 and 1. The private constructor prevents
 * instances.
 */
package com.aspose.python.barcode.internal.tagvalues;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class AltitudeReference extends EnumBase {
    private AltitudeReference() {

    }

    public static final byte aboveSeaLevel = 0;
    public static final byte belowSeaLevel = 1;

    static {
        register(new EnumBase.PlainInfo(AltitudeReference.class, Byte.class) {
            {
                add("AboveSeaLevel", 0L);
                add("BelowSeaLevel", 1L);
            }
        });
    }
}
