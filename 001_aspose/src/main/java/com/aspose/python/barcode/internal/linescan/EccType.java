/*
 * Defines four int codes, 0 to 3, for error-correction types and registers each with EnumBase
 * under a display name.
 */
package com.aspose.python.barcode.internal.linescan;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class EccType extends EnumBase {

    public static final int unknown = 0;
    public static final int ecc200 = 1;
    public static final int ecc0140 = 2;
    public static final int industrial = 3;

    private EccType() {
    }

    static {
        // Registered values must stay equal to the int constants above.
        register(new PlainInfo(EccType.class, Integer.class) {
            {
                addValue("Unknown", Long.valueOf(0L));
                addValue("Ecc200", Long.valueOf(1L));
                addValue("Ecc0140", Long.valueOf(2L));
                addValue("Industrial", Long.valueOf(3L));
            }
        });
    }
}
