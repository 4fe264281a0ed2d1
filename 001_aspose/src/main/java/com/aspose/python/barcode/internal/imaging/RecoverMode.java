/*
 * Int constants for recover modes, registered with EnumBase under display names mapped to 0, 1 and
 * 2.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Describes the recover mode.
 */
public final class RecoverMode extends EnumBase {

    /**
     * Recover is not used.
     */
    public static final int NONE = 0;

    /**
     * Consistent recover.
     */
    public static final int CONSISTENT_RECOVER = 1;

    /**
     * Maximal recover.
     */
    public static final int MAXIMAL_RECOVER = 2;

    /**
     * Private, so the class is never instantiated and only carries constants.
     */
    private RecoverMode() {
    }

    static {
        // Each name is registered with the long form of its constant, e.g. MaximalRecover with 2.
        register(new PlainInfo(RecoverMode.class, Integer.class) {{
            addValue("None", 0L);
            addValue("ConsistentRecover", 1L);
            addValue("MaximalRecover", 2L);
        }});
    }
}
