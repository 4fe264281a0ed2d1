/*
 * Holds two int status codes, 0 and 1, registered with EnumBase as WithoutCorrection and
 * CorrectionApplied. The private constructor leaves only the constants in use.
 */
package com.aspose.python.barcode.internal.tagvalues;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class CorrectionStatus extends EnumBase {
    private CorrectionStatus() {

    }

    public static final int withoutCorrection = 0;
    public static final int correctionApplied = 1;

    static {
        register(new EnumBase.PlainInfo(CorrectionStatus.class, Integer.class) {
            {
                add("WithoutCorrection", 0L);
                add("CorrectionApplied", 1L);
            }
        });
    }
}
