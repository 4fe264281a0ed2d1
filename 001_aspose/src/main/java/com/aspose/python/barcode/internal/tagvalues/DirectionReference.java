package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of direction references.
 */
public final class DirectionReference extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 True direction.
	 */
	public static final int t = 84;
	
	/** 
	 Magnetic direction.
	 */
	public static final int m = 77;
	
	/** 
	 Unknown direction.
	 */
	public static final int unknown = 0;
	
	static
	{
		// 84 and 77 equal the char codes of 'T' and 'M'. Unknown is 0 and is registered last.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(DirectionReference.class, Integer.class) {{
				addValue("T", 84);
				addValue("M", 77);
				addValue("Unknown", 0);
			}});
	}
	
	private DirectionReference()
	{
	}
}
