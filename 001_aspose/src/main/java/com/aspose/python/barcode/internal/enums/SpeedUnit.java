/*
 * Package-private holder of three integer speed-unit codes, Kmh as 0x4B, Mph as 0x4D and Knots as
 * 0x4E, each registered with EnumBase under its field name.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class SpeedUnit extends EnumBase
{
	/** 
	 km/h
	*/

	public static final int Kmh = 0x4B;

	/** 
	 mph
	*/

	public static final int Mph = 0x4D;

	/** 
	 knots
	*/

	public static final int Knots = 0x4E;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(SpeedUnit.class, Integer.class)
		{
			{
				addValue("Kmh", SpeedUnit.Kmh);
				addValue("Mph", SpeedUnit.Mph);
				addValue("Knots", SpeedUnit.Knots);
			}
		});
	}

	private SpeedUnit()
	{}
}
