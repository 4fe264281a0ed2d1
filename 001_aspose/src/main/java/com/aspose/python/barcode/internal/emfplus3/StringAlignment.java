/*
 * Holds three string alignment values, Near 0, Center 1 and Far 2, and registers them by name as
 * plain Integer values; the registered literals repeat these numbers.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class StringAlignment extends EnumBase {

    public static final int Near = 0;

    public static final int Center = 1;

    public static final int Far = 2;

    static {
        register(new PlainInfo(StringAlignment.class, Integer.class) {
            {
                addValue("StringAlignmentNear", 0);
                addValue("StringAlignmentCenter", 1);
                addValue("StringAlignmentFar", 2);
            }
        });
    }

    private StringAlignment() {
    }
}
