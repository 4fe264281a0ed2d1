/*
 * Holds the kinds of exception clause as int constants and registers their display names with
 * EnumBase as flag values, so the class serves only as a holder of constants and is never
 * instantiated.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class ExceptionClauseKind extends EnumBase {
    /**
     * Zero, so it names a clause value that has none of the other bits set.
     */
    public static final int clause =     0;
    public static final int filter = 1;
    public static final int finallyBlock = 2;
    public static final int fault = 4;

    static {
        register(new FlagsInfo(ExceptionClauseKind.class, Integer.class) {{
            addValue("Clause", (long) clause);
            addValue("Filter", (long) filter);
            addValue("Finally", (long) finallyBlock);
            addValue("Fault", (long) fault);
        }});
    }

    private ExceptionClauseKind() {

    }
}
