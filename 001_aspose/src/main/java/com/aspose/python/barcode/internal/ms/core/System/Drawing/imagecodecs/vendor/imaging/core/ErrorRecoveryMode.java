package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ErrorRecoveryMode extends EnumBase {
    /**
     No error recovery mode is set
     */
    static public final int none = 0;

    /**
     Recovering to be consistent with previous data.
     */
    static public final int consistentRecover = 1;

    /**
     Recovering to be as much as possible consistent with previous data.
     */
    static public final int maximalRecover = 2;

    static { register(new PlainInfo(ErrorRecoveryMode.class, Integer.class) {
        {
            // Registered names and values mirror the int constants above. Keep both in step when
            // adding a mode.
            addValue("None", 0L);
            addValue("ConsistentRecover", 1L);
            addValue("MaximalRecover", 2L);
        }
    }); }

    private ErrorRecoveryMode() {
    }
}
