package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of contrast.
 */
public final class Contrast extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Image contrast is normal.
	 */
	public static final int normal = 0;
	
	/** 
	 Image contrast is low.
	 */
	public static final int low = 1;
	
	/** 
	 Image contrast is high.
	 */
	public static final int high = 2;
	
	static
	{
		// 0 is normal, so a zero value reads as Normal. Registered numbers must match the
		// constants above.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(Contrast.class, Integer.class) {{
				addValue("Normal", 0);
				addValue("Low", 1);
				addValue("High", 2);
			}});
	}
	
	private Contrast()
	{
	}
}
