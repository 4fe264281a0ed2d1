/*
 * Holds north and south codes as ints, registered with EnumBase in hex: 0x4E is 78 and 0x53 is 83,
 * matching the fields.
 */
package com.aspose.python.barcode.internal.tagvalues;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class LatitudeReference extends EnumBase {
    private LatitudeReference() {

    }

    public static final int north = 78;
    public static final int south = 83;

    static {
        register(new EnumBase.PlainInfo(LatitudeReference.class, Integer.class) {
            {
                add("North", 0x4EL);
                add("South", 0x53L);
            }
        });
    }

}
