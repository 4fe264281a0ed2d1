/*
 * Integer codes for a saturation level, 0 normal, 1 low and 2 high, kept as constants.
 */
package com.aspose.python.barcode.internal.tagvalues;

public final class Saturation extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	public static final int normal = 0;
	
	public static final int low = 1;
	
	public static final int high = 2;
	
	static
	{
		// Registers each code with its display name, typed as Integer.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(Saturation.class, Integer.class) {{
				addValue("Normal", 0);
				addValue("Low", 1);
				addValue("High", 2);
			}});
	}
	
	private Saturation()
	{
	}
}
