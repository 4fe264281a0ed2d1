/*
 * Names three mutual authentication choices, none, requested and required, as ints 0 to 2.
 * PlainInfo registers them as single choices, not bits to combine.
 */
package com.aspose.python.barcode.internal.security2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class MutualAuthMode extends EnumBase {

    public static final int none = 0;
    public static final int mutualAuthRequested = 1;
    public static final int mutualAuthRequired = 2;

    static {
        EnumBase.register(new PlainInfo(MutualAuthMode.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("MutualAuthRequested", 1L);
                addValue("MutualAuthRequired", 2L);
            }
        });
    }

    private MutualAuthMode() {
    }
}
