/*
 * Holds two package-private integer codes, Cmyk as 1 and NotCmyk as 2, registered with EnumBase
 * under identical names; the private constructor blocks instances.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class ColorMode extends EnumBase
{
	/** 
	 Cmyk
	*/

	public static final int Cmyk = 0x0001;

	/** 
	 Not Cmyk
	*/

	public static final int NotCmyk = 0x0002;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(ColorMode.class, Integer.class)
		{
			{
				addValue("Cmyk", ColorMode.Cmyk);
				addValue("NotCmyk", ColorMode.NotCmyk);
			}
		});
	}

	private ColorMode()
	{}
}
