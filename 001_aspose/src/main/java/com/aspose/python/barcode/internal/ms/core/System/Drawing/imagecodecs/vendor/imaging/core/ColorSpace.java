/*
 * Integer codes 0 to 5 for color spaces, registered with EnumBase so that each code maps to a
 * display name; the private constructor keeps the class from being instantiated.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ColorSpace extends EnumBase
{
	public static final int GRAYSCALE = 0;
	public static final int BGR = 1;
	public static final int RGB = 2;
	public static final int YCBCR = 3;
	public static final int CMYK = 4;
	public static final int YCCK = 5;

        static {
            // The registered values must match the constants, since PixelFormat stores these codes
            // as plain ints.
            EnumBase.register(new PlainInfo(ColorSpace.class, Integer.class) {{
                 addValue("Grayscale", 0L);
                 addValue("BGR", 1L);
                 addValue("RGB", 2L);
                 addValue("YCbCr", 3L);
                 addValue("CMYK", 4L);
                 addValue("YCCK", 5L);
            }});
        }
        private ColorSpace() {}
    }
