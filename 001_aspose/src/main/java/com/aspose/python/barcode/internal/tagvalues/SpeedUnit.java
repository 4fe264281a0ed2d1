package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of move speed units.
 */
public final class SpeedUnit extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Kilometers per hour.
	 */
	public static final int kmh = 75;
	
	/** 
	 Miles per hour.
	 */
	public static final int mph = 77;
	
	/** 
	 Nautical miles per hour.
	 */
	public static final int knots = 78;
	
	static
	{
		// 75, 77 and 78 equal the char codes of 'K', 'M' and 'N'. 76 is not registered.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(SpeedUnit.class, Integer.class) {{
				addValue("Kmh", 75);
				addValue("Mph", 77);
				addValue("Knots", 78);
			}});
	}
	
	private SpeedUnit()
	{
	}
}
