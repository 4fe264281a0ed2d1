package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Registered as a plain enumeration, not flags. The values 0 to 3 exclude each other, and
 * handleToInfo (3) does not mean caseSensitive plus caseInsensitive.
 */
public final class NameMatchMode extends EnumBase {
    public static final int all =             (int) 0;
    public static final int caseSensitive =   (int) 1;
    public static final int caseInsensitive = (int) 2;
    public static final int handleToInfo =    (int) 3;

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
