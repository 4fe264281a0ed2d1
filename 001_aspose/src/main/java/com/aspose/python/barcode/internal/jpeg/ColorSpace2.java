/*
 * Declares five colour-space codes, 0 to 4, as int constants and registers matching names through
 * an anonymous PlainInfo whose initializer adds each pair, so a new code needs both a constant and
 * an addValue entry.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ColorSpace2 extends EnumBase
{
    public static final int GRAYSCALE = 0;
    public static final int YCBCR = 1;
    public static final int CMYK = 2;
    public static final int YCCK = 3;
    public static final int RGB = 4;
    
    private ColorSpace2() {
    }
    
    static {
        EnumBase.register(new PlainInfo(ColorSpace2.class, Integer.class) {
            {
                this.addValue("Grayscale", 0L);
                this.addValue("YCbCr", 1L);
                this.addValue("CMYK", 2L);
                this.addValue("Ycck", 3L);
                this.addValue("Rgb", 4L);
            }
        });
    }
}
