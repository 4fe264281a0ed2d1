/*
 * Defines three layout-kind constants as int values, 0, 3 and 2, so 1 is unused. The static block
 * registers each with its capitalised name through an Integer PlainInfo.
 */
package com.aspose.python.barcode.internal.buffer;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class LayoutKind extends EnumBase {
    public static final int sequential = 0;

    public static final int auto = 3;

    public static final int explicit = 2;

    static
    {
        register(new PlainInfo(LayoutKind.class, Integer.class)
        {
            {
                addValue("Auto", auto);
                addValue("Explicit", explicit);
                addValue("Sequential", sequential);
            }
        });
    }
}
