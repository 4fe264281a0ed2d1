/*
 * Registers the PNG color type names with their header codes in EnumBase's registry and mirrors
 * each code as an int constant.
 */
package com.aspose.python.barcode.internal.png;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ColorType extends EnumBase
{

	static
	{
		// The registered codes 0, 2, 3, 4 and 6 must stay equal to the int constants below, which
		// switch statements such as PngInfo.getChannelCount match on.
		register(new PlainInfo(ColorType.class, Integer.class)
		{
			{
				this.addValue("Grayscale", 0L);
				this.addValue("Truecolor", 2L);
				this.addValue("IndexedColor", 3L);
				this.addValue("GrayscaleWithAlpha", 4L);
				this.addValue("TruecolorWithAlpha", 6L);
			}
		});
	}

	private ColorType()
	{
	}

	public static final int GRAYSCALE = 0;
	public static final int TRUECOLOR = 2;
	public static final int INDEXED_COLOR = 3;
	public static final int GRAYSCALE_ALPHA = 4;
	public static final int TRUECOLOR_ALPHA = 6;
}
