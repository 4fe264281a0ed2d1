/*
 * Lists three JPEG stream kinds (interchange, abbreviated image and abbreviated tables) as int
 * codes 0 to 2 and registers the same names and numbers with EnumBase. The private constructor
 * keeps the class uninstantiable.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo;

public final class JpegFormat extends EnumBase {
    private JpegFormat() {
    }

    public static final int interchange = 0x0;
    public static final int abbreviatedImage = 0x1;
    public static final int abbreviatedTables = 0x2;

    static {
        EnumBase.register(new PlainInfo(JpegFormat.class, Integer.class) {
            {
                this.addValue("Interchange", 0L);
                this.addValue("AbbreviatedImage", 1L);
                this.addValue("AbbreviatedTables", 2L);
            }
        });
    }
}
