/*
 * Registers three named integer values with EnumBase under the Integer type: Default as 0,
 * SkipGrays as 1 and AltGrays as 2, matching the public int constants. The static initializer does
 * this once, when the class is initialized.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class BufferFactory extends EnumBase {
    public static final int DEFAULT = 0;
    public static final int SKIP_GRAYS = 1;
    public static final int ALT_GRAYS = 2;

    static {
        EnumBase.register(new EnumBase.PlainInfo(BufferFactory.class, Integer.class) {
                        {
                            addValue("Default", 0L);
                            addValue("SkipGrays", 1L);
                            addValue("AltGrays", 2L);
                        }
                    }
        );
    }
}
