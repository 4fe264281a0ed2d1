package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of subject distance ranges.
 */
public final class SubjectDistanceRange extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Unknown subject distance.
	 */
	public static final int unknown = 0;
	
	/** 
	 Subject distance range is macro.
	 */
	public static final int macro = 1;
	
	/** 
	 Subject distance range is close view.
	 */
	public static final int closeView = 2;
	
	/** 
	 Subject distance range is distant view.
	 */
	public static final int distantView = 3;
	
	static
	{
		// 0 is Unknown and 1 to 3 are contiguous. The registered names differ from the fields only
		// in the case of the first letter.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(SubjectDistanceRange.class, Integer.class) {{
				addValue("Unknown", 0);
				addValue("Macro", 1);
				addValue("CloseView", 2);
				addValue("DistantView", 3);
			}});
	}
	
	private SubjectDistanceRange()
	{
	}
}
