/*
 * Integer constants for the kind of an EMF+ image object, registered with EnumBase under the same
 * names; the private constructor prevents instances.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 Kind of an EMF+ image object: a bitmap or a metafile.
*/
public final class ImageDataType extends EnumBase
{
    public static final int Unknown = 0;

    public static final int Bitmap = 1;

    public static final int Metafile = 2;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(ImageDataType.class, Integer.class)
		{
			{
			addValue("Unknown", ImageDataType.Unknown);
			addValue("Bitmap", ImageDataType.Bitmap);
			addValue("Metafile", ImageDataType.Metafile);
			}
		});
	}

	private ImageDataType()
	{}
}
