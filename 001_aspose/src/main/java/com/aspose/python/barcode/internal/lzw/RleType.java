/*
 * Names the run states 0, 1 and 2, the same numbers RleEncoder uses for runType, and registers
 * them with EnumBase as Unknown, Literal and Replicate.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class RleType extends EnumBase {
    public static final int UNKNOWN = 0;
    public static final int LITERAL = 1;
    public static final int REPLICATE = 2;

    private RleType() {
    }

    static {
        EnumBase.register(new EnumBase.PlainInfo(RleType.class, Integer.class) {
            {
                this.addValue("Unknown", 0L);
                this.addValue("Literal", 1L);
                this.addValue("Replicate", 2L);
            }
        });
    }
}
