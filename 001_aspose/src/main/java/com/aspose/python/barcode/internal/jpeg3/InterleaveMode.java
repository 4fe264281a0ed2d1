/*
 * Integer codes for three interleave modes, NONE, LINE and SAMPLE; the static block also registers
 * them with EnumBase under the names None, Line and Sample.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class InterleaveMode extends EnumBase {

    public static final int NONE = 0;
    public static final int LINE = 1;
    public static final int SAMPLE = 2;

    private InterleaveMode() {
    }

    static {
        register(new PlainInfo(InterleaveMode.class, Integer.class) {{
            addValue("None", 0L);
            addValue("Line", 1L);
            addValue("Sample", 2L);
        }});
    }
}
