package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * The int constants and the registered names must keep the same values, 0 to 2.
 */
public final class TextVisibility extends EnumBase {
    public static final int NONE = 0;
    public static final int SHOW = 1;
    public static final int HIDE = 2;

    private TextVisibility() {
    }

    static {
        register(new PlainInfo(TextVisibility.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Show", 1L);
                addConstant("Hide", 2L);
            }
        });
    }
}
