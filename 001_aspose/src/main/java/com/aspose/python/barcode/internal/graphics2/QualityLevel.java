/*
 * Quality levels -1 to 2, registered by name with EnumBase. Invalid is registered with the literal
 * -1, which equals the invalid constant.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class QualityLevel extends EnumBase {

    public static final int defaultLevel = 0;
    public static final int high = 2;
    public static final int invalid = -1;
    public static final int low = 1;

    static {
        EnumBase.register(new PlainInfo(QualityLevel.class, Integer.class) {
            {
                addValue("Default", defaultLevel);
                addValue("High", high);
                addValue("Invalid", -1);
                addValue("Low", low);
            }
        });
    }
}
