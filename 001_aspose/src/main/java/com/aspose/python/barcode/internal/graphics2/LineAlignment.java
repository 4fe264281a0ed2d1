/*
 * Line alignment codes 0 to 4, registered with EnumBase under their names. The constants are
 * declared out of numeric order, but the registration pairs each name with its matching constant.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class LineAlignment extends EnumBase {

    public static final int outset = 2;
    public static final int right = 4;
    public static final int center = 0;
    public static final int inset = 1;
    public static final int left = 3;

    static {
        EnumBase.register(new PlainInfo(LineAlignment.class, Integer.class) {
            {
                addValue("Center", center);
                addValue("Inset", inset);
                addValue("Outset", outset);
                addValue("Left", left);
                addValue("Right", right);
            }
        });
    }
}
