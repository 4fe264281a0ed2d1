package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of resolution units.
 */
public final class ResolutionUnit extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 No resolution unit set.
	 */
	public static final int none = 1;
	
	/** 
	 Resolution unit in inches.
	 */
	public static final int inch = 2;
	
	/** 
	 Resolution unit in centimeters.
	 */
	public static final int cm = 3;
	
	static
	{
		// Values start at 1, not 0. none is 1, so 0 has no registered name here.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(ResolutionUnit.class, Integer.class) {{
				addValue("None", 1);
				addValue("Inch", 2);
				addValue("Cm", 3);
			}});
	}
	
	private ResolutionUnit()
	{
	}
}
