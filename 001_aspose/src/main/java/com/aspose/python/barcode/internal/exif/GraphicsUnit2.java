/*
 * Defines integer codes for graphics units. The static initializer registers each code under its
 * display name with EnumBase when the class is first loaded, so the names can be looked up from
 * the values.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class GraphicsUnit2 extends EnumBase
{
	public static final int DOCUMENT = 5;
	public static final int GDI_COMPATIBLE = 7;
	public static final int INCH = 4;
	public static final int MILLIMETER = 6;
	public static final int PIXEL = 2;
	public static final int POINT = 3;


    // Static Constructor.

    static
    {
        // PlainInfo is used rather than FlagsInfo, so these codes are plain values and are not
        // meant to be combined as bits.
        EnumBase.register(new EnumBase.PlainInfo(GraphicsUnit2.class, Integer.class)
        {
			{
				addValue("Document", DOCUMENT);
				addValue("GdiCompatible", GDI_COMPATIBLE);
				addValue("Inch", INCH);
				addValue("Millimeter", MILLIMETER);
				addValue("Pixel", PIXEL);
				addValue("Point", POINT);
			}
        });
    }
}
