/*
 * Integer constants for output layout, none or indented, registered with their names in the enum
 * registry when the class loads.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class Formatting extends EnumBase {
    public static final int NONE = 0;
    public static final int INDENTED = 1;

    static

    {
        EnumBase.register(new EnumBase.PlainInfo(Formatting.class, Integer.class) {
            {
                addValue("None", NONE);
                addValue("Indented", INDENTED);
            }
        });
    }

    private Formatting() {
    }
}
