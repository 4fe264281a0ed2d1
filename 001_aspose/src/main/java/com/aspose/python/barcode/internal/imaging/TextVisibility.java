/*
 * Integer codes for text visibility, each registered under a display name. The constants and the
 * addValue arguments must stay identical for lookups to agree.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class TextVisibility extends EnumBase {
    public static final int NONE = 0;
    public static final int SHOW = 1;
    public static final int HIDE = 2;

    private TextVisibility() {
    }

    static {
        register(new PlainInfo(TextVisibility.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Show", 1L);
                addValue("Hide", 2L);
            }
        });
    }
}
