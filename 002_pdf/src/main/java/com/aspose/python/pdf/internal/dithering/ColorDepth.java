/*
 * Lists five colour depths as the integer constants 0 to 4, and in the static block registers a
 * display name for each value with EnumBase.
 */
package com.aspose.python.pdf.internal.dithering;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class ColorDepth extends EnumBase
{
	public static final int MONOCHROME = 0;

	public static final int COLOR_4BIT = 1;

	public static final int GRAYSCALE_4BIT = 2;

	public static final int COLOR_8BIT = 3;

	public static final int GRAYSCALE_8BIT = 4;

	private ColorDepth()
	{
	}

	static
	{
		// Each registered name must stay paired with its constant's value.
		EnumBase.register(new EnumBase.ValueNameMapper(ColorDepth.class, Integer.class)
		{
			{
				addValue("Monochrome", 0L);

				addValue("Color4Bit", 1L);

				addValue("Grayscale4Bit", 2L);

				addValue("Color8Bit", 3L);

				addValue("Grayscale8Bit", 4L);
			}
		});
	}
}
