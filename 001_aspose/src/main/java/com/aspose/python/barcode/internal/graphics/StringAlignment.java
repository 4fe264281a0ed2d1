/*
 * Defines three alignment values as int constants, Near 0, Center 1 and Far 2, and registers each
 * name with its number through EnumBase when the class loads.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;

@SuppressWarnings("serial")
public final class StringAlignment extends EnumBase {

    public static final int Center = 1;

    public static final int Far = 2;

    public static final int Near = 0;

    static {
        EnumBase.register(new EnumBase.PlainInfo(StringAlignment.class, Integer.class) {

            {
                addValue("Near", 0L);
                addValue("Center", 1L);
                addValue("Far", 2L);
            }
        });

    }
}
