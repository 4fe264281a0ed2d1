/*
 * Defines three reliability-result constants numbered 0 to 2. A static initializer registers each
 * one with its capitalised name through an Integer PlainInfo when the class loads.
 */
package com.aspose.python.barcode.internal.reliability;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ReliabilityResult extends EnumBase {
    public static final int none = 0;

    public static final int mayFail = 1;

    public static final int success = 2;

    static
    {
        register(new PlainInfo(ReliabilityResult.class, Integer.class)
        {
            {
                addValue("None", none);
                addValue("MayFail", mayFail);
                addValue("Success", success);
            }
        });
    }
}
