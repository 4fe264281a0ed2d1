/*
 * Integer constants for seek origins (begin, current position and end), registered with EnumBase
 * so the names Begin, Current and End map to 0, 1 and 2.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

@Immutable
public final class SeekOrigin extends EnumBase {
    public static final int BEGIN = 0;
    public static final int CURRENT = 1;
    public static final int END = 2;

    static {
        EnumBase.register(new EnumBase.PlainInfo(SeekOrigin.class, Integer.class) {
            {
                this.addValue("Begin", 0L);
                this.addValue("Current", 1L);
                this.addValue("End", 2L);
            }
        });
    }
}
