package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of white balance.
 */
public final class WhiteBalance extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 White balance is auto.
	 */
	public static final int auto = 0;
	
	/** 
	 White balance is manual.
	 */
	public static final int manual = 1;
	
	static
	{
		// Only 0 (Auto) and 1 (Manual) are registered, so any other number has no name.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(WhiteBalance.class, Integer.class) {{
				addValue("Auto", 0);
				addValue("Manual", 1);
			}});
	}
	
	private WhiteBalance()
	{
	}
}
