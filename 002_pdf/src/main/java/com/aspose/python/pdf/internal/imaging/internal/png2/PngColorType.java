/*
 * Integer codes for the PNG color types, each also registered by name with EnumBase in a static
 * block. The class cannot be instantiated. The values 0, 2, 3, 4 and 6 are the PNG header color
 * type codes, so 1 and 5 are absent.
 */
package com.aspose.python.pdf.internal.imaging.internal.png2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PngColorType extends EnumBase {
    public static final int Grayscale = 0;
    public static final int Truecolor = 2;
    public static final int IndexedColor = 3;
    public static final int GrayscaleWithAlpha = 4;
    public static final int TruecolorWithAlpha = 6;

    static {
        EnumBase.register(new EnumBase.EnumBuilder(PngColorType.class, Integer.class) {
            {
                addConstant("Grayscale", 0L);
                addConstant("Truecolor", 2L);
                addConstant("IndexedColor", 3L);
                addConstant("GrayscaleWithAlpha", 4L);
                addConstant("TruecolorWithAlpha", 6L);
            }
        });
    }

    private PngColorType() {
    }
}
