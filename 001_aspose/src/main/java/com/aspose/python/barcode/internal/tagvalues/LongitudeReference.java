/*
 * Holds east and west codes as ints, registered with EnumBase in hex: 0x45 is 69 and 0x57 is 87,
 * matching the fields.
 */
package com.aspose.python.barcode.internal.tagvalues;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class LongitudeReference extends EnumBase {
    private LongitudeReference() {

    }

    public static final int east = 69;
    public static final int west = 87;

    static {
        register(new EnumBase.PlainInfo(LongitudeReference.class, Integer.class) {
            {
                add("East", 0x45L);
                add("West", 0x57L);
            }
        });
    }

}
