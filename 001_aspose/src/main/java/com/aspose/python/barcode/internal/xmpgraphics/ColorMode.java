package com.aspose.python.barcode.internal.xmpgraphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Integer mode constants, each registered under a display name. The private constructor keeps the
 * class from being instantiated.
 */
public final class ColorMode extends EnumBase {
    public static final int CMYK = 1;
    public static final int RGB = 2;
    public static final int LAB = 3;

    static {
        EnumBase.register(new EnumBase.PlainInfo(ColorMode.class, Integer.class) {{
            addValue("Cmyk", CMYK);
            addValue("Rgb", RGB);
            addValue("Lab", LAB);
        }});
    }

    private ColorMode() {
    }

    /** Loads the class, so that its mode names are registered before a converter names them. */
    public static void prepare() {
    }
}
