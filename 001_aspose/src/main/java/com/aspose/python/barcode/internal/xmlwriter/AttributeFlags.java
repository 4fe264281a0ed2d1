/*
 * Power-of-two flags marking an attribute as URI, boolean or name, registered by name with the
 * enum registry; HtmlWriter ANDs them with the matching element flags.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class AttributeFlags extends EnumBase {
    public static final long DEFAULT = 0;
    public static final long URI = 1;
    public static final long BOOLEAN = 2;
    public static final long NAME = 4;

    static

    {
        EnumBase.register(new EnumBase.PlainInfo(AttributeFlags.class, Long.class) {
            {
                addValue("DEFAULT", DEFAULT);
                addValue("URI", URI);
                addValue("BOOLEAN", BOOLEAN);
                addValue("NAME", NAME);
            }
        });
    }

    private AttributeFlags() {
    }
}
