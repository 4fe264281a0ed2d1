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
                this.addConstant("Grayscale", 0L);
                this.addConstant("YCbCr", 1L);
                this.addConstant("CMYK", 2L);
                this.addConstant("Ycck", 3L);
                this.addConstant("Rgb", 4L);
            }
        });
    }
}
