package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of grades.
 */
public final class Grade extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Grade - A.
	 */
	public static final int gradeA = 1;
	
	/** 
	 Grade - B.
	 */
	public static final int gradeB = 2;
	
	/** 
	 Grade - C.
	 */
	public static final int gradeC = 3;
	
	static
	{
		// Registered as the single letters A, B and C, not as the field names gradeA to gradeC.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(Grade.class, Integer.class) {{
				addValue("A", 1);
				addValue("B", 2);
				addValue("C", 3);
			}});
	}
	
	private Grade()
	{
	}
}
