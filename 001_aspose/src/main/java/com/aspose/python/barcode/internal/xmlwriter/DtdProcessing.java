/*
 * Integer constants for the three ways of handling a DTD, registered under their names with the
 * enum registry when the class is loaded; the private constructor prevents instances elsewhere.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class DtdProcessing extends EnumBase {
    public static final int PROHIBIT = 0;
    public static final int IGNORE = 1;
    public static final int PARSE = 2;

    static

    {
        EnumBase.register(new EnumBase.PlainInfo(DtdProcessing.class, Integer.class) {
            {
                addValue("Prohibit", PROHIBIT);
                addValue("Ignore", IGNORE);
                addValue("Parse", PARSE);
            }
        });
    }

    private DtdProcessing() {
    }
}
