package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class PaletteMode extends EnumBase {
    /**
     Ignores the color palette. The image data will be filled only with color index values.
     */
    static public final int paletteIgnore = 0;

    /*
Converts the temporary color palette to the destination image's color palette.
*/
    static public final int paletteConversion = 1;

    /**
     Custom converter.
     */
    static public final int customConverter = 2;

    static { register(new PlainInfo(PaletteMode.class, Integer.class) {
        {
            // Registered names and values mirror the int constants above. A value outside 0 to 2
            // has no registered name.
            addValue("PaletteIgnore", 0L);
            addValue("PaletteConversion", 1L);
            addValue("CustomConverter", 2L);
        }
    }); }

    private PaletteMode() {
    }
}
