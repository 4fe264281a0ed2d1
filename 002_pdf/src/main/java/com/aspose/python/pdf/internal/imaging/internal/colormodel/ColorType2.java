/*
 * Defines six color layouts as int constants numbered 0 to 5 and registers each name with EnumBase
 * when the class loads. The private constructor prevents instances, and the same numbers appear as
 * color types in PixelFormat's factories.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodel;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ColorType2 extends EnumBase {
    public static final int Grayscale = 0;
    public static final int BGR = 1;
    public static final int RGB = 2;
    public static final int YCbCr = 3;
    public static final int CMYK = 4;
    public static final int YCCK = 5;
    static {
        register(new EnumBuilder(ColorType2.class, Integer.class) {{
            addConstant("Grayscale", Grayscale);
            addConstant("BGR", BGR);
            addConstant("RGB", RGB);
            addConstant("YCbCr", YCbCr);
            addConstant("CMYK", CMYK);
            addConstant("YCCK", YCCK);
        }});
    }
    private ColorType2() {
    }
}
