/*
 * Holds the two compositing modes as byte constants and registers them by name with Byte as the
 * value type.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class CompositingMode extends EnumBase {

    public static final byte SourceOver = 0;
    public static final byte SourceCopy = 1;

    static {
        register(new PlainInfo(CompositingMode.class, Byte.class) {
            {
                // The literals repeat the constants, so a changed constant needs the same change
                // here.
                addValue("CompositingModeSourceOver", 0);
                addValue("CompositingModeSourceCopy", 1);
            }
        });
    }

    private CompositingMode() {
    }
}
