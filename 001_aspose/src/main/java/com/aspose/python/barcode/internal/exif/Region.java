/*
 * Registers two named integer values with EnumBase under the Integer type, Default as 0 and Brush
 * as 1, matching the public constants. This happens once, when the class is initialized.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class Region extends EnumBase {
    public static final int DEFAULT = 0;
    public static final int BRUSH = 1;

    static {
        EnumBase.register(new EnumBase.PlainInfo(Region.class, Integer.class) {
                        {
                            addValue("Default", 0L);
                            addValue("Brush", 1L);
                        }
                    }
        );
    }
}
