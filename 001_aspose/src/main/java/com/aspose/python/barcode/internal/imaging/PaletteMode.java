/*
 * Int constants for palette modes, registered with EnumBase so that None maps to 0 and Popularity
 * to 1.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class PaletteMode extends EnumBase {
    private PaletteMode() {
    }

    /**
     * No palette.
     */
    public static final int NONE = 0;

    /**
     * Color popularity based palette.
     */
    public static final int POPULARITY = 1;

    static {
        // Registered values must equal the int constants above.
        register(new PlainInfo(PaletteMode.class, Integer.class) {{
            addValue("None", 0L);
            addValue("Popularity", 1L);
        }});
    }
}
