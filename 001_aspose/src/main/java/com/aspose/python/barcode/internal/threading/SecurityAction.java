/*
 * Enum-style holder of three int codes, 0 to 2, registered with EnumBase under the names None,
 * Execution and Security so each can be mapped to a name.
 */
package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class SecurityAction extends EnumBase {
    public static final int none = 0;
    public static final int execution = 1;
    public static final int security = 2;

    static {
        register(new PlainInfo(SecurityAction.class, Integer.class) {
            {
                addValue("None", ((long) (none)));
                addValue("Execution", ((long) (execution)));
                addValue("Security", ((long) (security)));
            }
        });
    }

    private SecurityAction() {
    }
}
