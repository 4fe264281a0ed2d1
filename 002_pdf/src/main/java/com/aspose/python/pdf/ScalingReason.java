package com.aspose.python.pdf;

/** 
 Conditions under which the file attachment has to be scaled.
 <br><br><ms>!!NEWPAGE!!</ms><br>
 Conditions under which the file attachment has to be scaled.
 
*/
public final class ScalingReason extends com.aspose.python.pdf.internal.ms.System.EnumBase
{
	/** 
	 Specifies "Always" scaling reason. 
	*/
	public static final int Always = 0;

	/** 
	 Specifies "IconIsBigger" scaling reason. 
	*/
	public static final int IconIsBigger = 1;

	/** 
	 Specifies "IconIsSmaller" scaling reason. 
	*/
	public static final int IconIsSmaller = 2;

	/** 
	 Specifies "Never" scaling reason. 
	*/
	public static final int Never = 3;
	static
	{
		// Maps each constant to its name through EnumBase. When a constant is added or renumbered,
		// this list must change with it to stay in step.
		register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(ScalingReason.class,Integer.class)
		{
			{
				addValue("Always", 0L);
				addValue("IconIsBigger", 1L);
				addValue("IconIsSmaller", 2L);
				addValue("Never", 3L);
			}
		});
	}

	private ScalingReason()
	{
	}
}
