/*
 * Lists name-matching modes as int constants registered through PlainInfo rather than FlagsInfo,
 * so they are exclusive choices, not bits to combine. handleToInfo (3) is a mode of its own, not
 * caseSensitive | caseInsensitive.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class NameMatchMode extends EnumBase {
    public static final int all =             0;
    public static final int caseSensitive =   1;
    public static final int caseInsensitive = 2;
    public static final int handleToInfo =    3;

    static {
        register(new PlainInfo(NameMatchMode.class, Integer.class) {{
            addValue("All", (long) all);
            addValue("CaseSensitive", (long) caseSensitive);
            addValue("CaseInsensitive", (long) caseInsensitive);
            addValue("HandleToInfo", (long) handleToInfo);
        }});
    }

    private NameMatchMode() {

    }
}
