/*
 * Integer constants for three DCT computation methods, registered with EnumBase so each value maps
 * to a display name.
 */
package com.aspose.python.barcode.internal.jpegoptions;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class DctMethod extends EnumBase {
    public static final int FAST = 0;
    public static final int SLOW = 1;
    public static final int FLOAT = 2;

    /**
     * Private so the class serves only as a holder for the constants.
     */
    private DctMethod() {
    }

    static {
        EnumBase.register(new EnumBase.PlainInfo(DctMethod.class, Integer.class) {
            {
                this.addValue("Fast", 0L);
                this.addValue("Slow", 1L);
                this.addValue("Float", 2L);
            }
        });
    }
}
