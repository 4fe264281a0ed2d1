/*
 * Integer constants 0 to 4 for pattern types A to E, registered with EnumBase so each value has a
 * letter name.
 */
package com.aspose.python.barcode.internal.maxicode2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class PatternType extends EnumBase {
    private PatternType() {
    }

    public static final int CODE_A = 0;
    public static final int CODE_B = 1;
    public static final int CODE_C = 2;
    public static final int CODE_D = 3;
    public static final int CODE_E = 4;

    static {
        // Each addValue pairs a letter with its CODE_ constant's number, for example "C" with 2.
        register(new PlainInfo(PatternType.class, Integer.class) {
            {
                addValue("A", (long) 0);
                addValue("B", (long) 1);
                addValue("C", (long) 2);
                addValue("D", (long) 3);
                addValue("E", (long) 4);
            }
        });
    }
}
