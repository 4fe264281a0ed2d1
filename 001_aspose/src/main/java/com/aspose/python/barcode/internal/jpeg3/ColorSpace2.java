/*
 * Defines five color-space codes, 0 to 4, as int constants in a class that cannot be instantiated.
 * The static block registers each code's display name with EnumBase under the same number, so the
 * constants and the registered numbers must stay matched.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo;

public final class ColorSpace2 extends EnumBase {
    private ColorSpace2() {
    }

    public static final int grayscale = 0x0;

    public static final int yCbCr = 0x1;

    public static final int cmyk = 0x2;

    public static final int ycck = 0x3;

    public static final int rgb = 0x4;

    static {
        EnumBase.register(new PlainInfo(ColorSpace2.class, Integer.class) {
            {
                this.addValue("Grayscale", 0L);
                this.addValue("YCbCr", 1L);
                this.addValue("Cmyk", 2L);
                this.addValue("Ycck", 3L);
                this.addValue("Rgb", 4L);
            }
        });
    }
}
