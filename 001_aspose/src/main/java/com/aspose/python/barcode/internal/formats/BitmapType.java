package com.aspose.python.barcode.internal.formats;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 Kind of the data of an EMF+ bitmap object.
*/
public final class BitmapType extends EnumBase
{
    /**
     Uncompressed pixels.
    */
    public static final int Pixel = 0;

    /**
     A compressed image stream (PNG, JPEG, GIF...).
    */
    public static final int Compressed = 1;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(BitmapType.class, Integer.class)
		{
			{
			addValue("Pixel", BitmapType.Pixel);
			addValue("Compressed", BitmapType.Compressed);
			}
		});
	}

	private BitmapType()
	{}
}
