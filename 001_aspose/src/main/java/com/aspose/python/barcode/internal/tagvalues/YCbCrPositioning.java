package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies the orientation positioning of the YCbCr image.
 */
public final class YCbCrPositioning extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Centered YCbCr positioning.
	 */
	public static final int centered = 1;
	
	/** 
	 CoSited YCbCr positioning.
	 */
	public static final int coSited = 2;
	
	static
	{
		// Values start at 1, so 0 has no registered name. The number beside each name must match
		// its constant.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(YCbCrPositioning.class, Integer.class) {{
				addValue("Centered", 1);
				addValue("CoSited", 2);
			}});
	}
	
	private YCbCrPositioning()
	{
	}
}
