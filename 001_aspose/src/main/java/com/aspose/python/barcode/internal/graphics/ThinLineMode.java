/*
 * Integer codes for three thin-line modes, registered with EnumBase in a static block so that each
 * value 0, 1 and 2 maps to its display name.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ThinLineMode extends EnumBase
{
    public static final int NOT_THIN = 0;
    public static final int THIN = 1;
    public static final int THIN_ANTI_ALIAS = 2;
    
    static {
        EnumBase.register(new EnumBase.PlainInfo(ThinLineMode.class, Integer.class) {
            {
                this.addValue("NotThin", 0L);
                this.addValue("Thin", 1L);
                this.addValue("ThinAntiAlias", 2L);
            }
        });
    }
}
