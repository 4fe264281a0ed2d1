/*
 * Declares integer codes for two font types, TTF as 0 and OTF as 1, and registers their names with
 * EnumBase.
 */
package com.aspose.python.pdf.text;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class FontTypes extends EnumBase {

    static {
        // Each registered value must equal the constant of the same name below for lookups by name
        // and value to agree.
        EnumBase.register(new EnumBase.ValueNameMapper(
                FontTypes.class, Integer.class) {
            {
                addValue("TTF", 0L);
                addValue("OTF", 1L);
            }
        });
    }

    private FontTypes() {
    }

    public static final int TTF = 0;
    public static final int OTF = 1;
}
