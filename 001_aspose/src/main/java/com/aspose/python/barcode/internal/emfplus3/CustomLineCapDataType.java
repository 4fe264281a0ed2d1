/*
 * Holds the two custom line cap data types as int constants and registers them by name as plain
 * values.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class CustomLineCapDataType extends EnumBase {

    /**
     * Specifies the default custom line cap.
     */
    public static final int Default = 0;

    /**
     * Specifies a customized arrowhead.
     */
    public static final int AdjustableArrow = 1;

    static {
        register(new PlainInfo(CustomLineCapDataType.class, Integer.class) {
            {
                // Registration passes the constants themselves, so the registered values follow
                // any change to them.
                addValue("CustomLineCapDataTypeDefault", Default);
                addValue("CustomLineCapDataTypeAdjustableArrow", AdjustableArrow);
            }
        });
    }

    private CustomLineCapDataType() {

    }
}
