package com.aspose.python.pdf.internal.gif3;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** 
 Disposal method. 
*/
public final class DisposalMethod extends EnumBase
{
	/** 
	 No disposal specified. 
	*/
	public static final int NONE= 0;

	/** 
	 Do not dispose. 
	*/
	public static final int PRESERVE= 1;

	/** 
	 Restore to background color. 
	*/
	public static final int RESTORE= 2;

	/** 
	 Restore to previous. 
	*/
	public static final int PREVIOUS= 3;

	/** 
	 Disposal method is undefined. 
	*/
	public static final int UNDEFINED= 4;


	static 
	{
		EnumBase.register(new EnumBase.ValueNameMapper(DisposalMethod.class, Integer.class)
		{
			{
				addValue("None", 0L);
				addValue("Preserve", 1L);
				addValue("Restore", 2L);
				addValue("Previuos", 3L);
				addValue("Undefined", 4L);
			}
		});
	}

	private DisposalMethod()
	{
	}

}
