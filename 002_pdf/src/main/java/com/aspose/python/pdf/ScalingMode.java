package com.aspose.python.pdf;

/** 
 Scaling mode of a printed page.
 <br><br><ms>!!NEWPAGE!!</ms><br>
 Scaling mode of a printed page.
 
*/
public final class ScalingMode extends com.aspose.python.pdf.internal.ms.System.EnumBase
{
	/** 
	 Specifies "Proportional" scaling mode. 
	*/
	public static final int Proportional = 0;

	/** 
	 Specifies "Anamorphic" scaling mode. 
	*/
	public static final int Anamorphic = 1;
	static
	{
		// Registers each value's name with EnumBase; these names and numbers must match the
		// constants above.
		register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(ScalingMode.class, Integer.class)
		{
			{
				addValue("Proportional", 0L);
				addValue("Anamorphic", 1L);
			}
		});
	}

	private ScalingMode()
	{
	}
}
