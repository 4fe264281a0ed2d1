/*
 * Names image formats as long bit flags. Undefined is zero and each other constant is a distinct
 * single bit, so formats can be combined with OR and tested with AND. The static initializer
 * registers every name and value with EnumBase, using Long as the underlying type.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodel;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
public final class ImageFormatFlags extends EnumBase {
    /**
     * The constructor is private, so the class only holds constants and is never instantiated.
     */
    private ImageFormatFlags() {
    }

    public static final long Undefined = 0L;
    /**
     * Custom takes bit 0, and each following constant shifts one bit further, ending with Dwg at
     * 0x100.
     */
    public static final long Custom = 0x00000001L;
    public static final long Bmp = 0x00000001L << 1;
    public static final long Gif = 0x00000001L << 2;
    public static final long Jpeg = 0x00000001L << 3;
    public static final long Png = 0x00000001L << 4;
    public static final long Tiff = 0x00000001L << 5;
    public static final long Psd = 0x00000001L << 6;
    public static final long Dxf = 0x00000001L << 7;
    public static final long Dwg = 0x00000001L << 8;

    static {
        EnumBase.register(
                new EnumBuilder(ImageFormatFlags.class, Long.class) {
                    {
                        addConstant("Undefined", Undefined);
                        addConstant("Custom", Custom);
                        addConstant("Bmp", Bmp);
                        addConstant("Gif", Gif);
                        addConstant("Jpeg", Jpeg);
                        addConstant("Png", Png);
                        addConstant("Tiff", Tiff);
                        addConstant("Psd", Psd);
                        addConstant("Dxf", Dxf);
                        addConstant("Dwg", Dwg);
                    }
                });
    }
}
