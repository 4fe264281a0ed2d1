/*
 * Integer constants for five pixel formats: monochrome, plus 4-bit and 8-bit color and grayscale.
 * They are registered with EnumBase under their names so they can be handled like enum values, and
 * the private constructor prevents instances.
 */
package com.aspose.python.barcode.internal.dither;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Pixel formats.
 */
final class PixelFormat
        extends EnumBase
{
    public final static int Monochrome = 0;
    public final static int Color4Bit = 1;
    public final static int Grayscale4Bit = 2;
    public final static int Color8Bit = 3;
    public final static int Grayscale8Bit = 4;

    static {
        // The registered numbers repeat the constants above and must stay in step with them.
        EnumBase.register(new PlainInfo(PixelFormat.class, Integer.class) {{
            addValue("Monochrome", 0L);
            addValue("Color4Bit", 1L);
            addValue("Grayscale4Bit", 2L);
            addValue("Color8Bit", 3L);
            addValue("Grayscale8Bit", 4L);
        }});
    }

    private PixelFormat(){}
}
