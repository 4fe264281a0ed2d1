/*
 * Defines the baseline and progressive coding modes as int constants and registers the same names
 * and values with EnumBase, so both lists must change together.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class CodingMode extends EnumBase
{
    public static final int BASELINE = 0;
    public static final int PROGRESSIVE = 1;
    
    private CodingMode() {
    }
    
    static {
        EnumBase.register(new PlainInfo(CodingMode.class, Integer.class) {
            {
                this.addValue("Baseline", 0L);
                this.addValue("Progressive", 1L);
            }
        });
    }
}
