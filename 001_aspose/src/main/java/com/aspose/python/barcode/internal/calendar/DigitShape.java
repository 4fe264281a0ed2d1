/*
 * Integer constants 0 to 2 for digit shapes, each registered with EnumBase under its name, with
 * Integer as the value type.
 */
package com.aspose.python.barcode.internal.calendar;

public final class DigitShape extends com.aspose.python.barcode.internal.arrays.EnumBase {
    public static final int Context = 0;
    public static final int None = 1;
    public static final int NativeNational = 2;
    static {
        // The names and numbers passed to addValue must stay in step with the constants above.
        com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(DigitShape.class, Integer.class) {
            {
                addValue("Context", 0L);
                addValue("None", 1L);
                addValue("NativeNational", 2L);
            }
        });
    }
}
