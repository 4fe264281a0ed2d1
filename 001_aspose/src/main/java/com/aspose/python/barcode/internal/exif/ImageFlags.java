/*
 * Defines bit values for image properties and registers them with EnumBase as flags. Each value is
 * a distinct single bit, so values can be ORed together. For example, HAS_ALPHA | GRAY_SCALE is 3.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class ImageFlags extends EnumBase
{
	public static final int GRAY_SCALE = 2;
	public static final int HALFTONE = 4;
	public static final int HAS_ALPHA = 1;

    // Static Constructor.

    static
    {
        EnumBase.register(new EnumBase.FlagsInfo(ImageFlags.class, Integer.class)
        {
			{
				addValue("GrayScale", GRAY_SCALE);
				addValue("Halftone", HALFTONE);
				addValue("HasAlpha", HAS_ALPHA);
			}
        });

    }
}
