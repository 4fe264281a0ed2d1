package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an exposure mode.
 */
public final class ExposureMode extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Exposure mode is auto.
	 */
	public static final int auto = 0;
	
	/** 
	 Exposure mode is manual.
	 */
	public static final int manual = 1;
	
	/** 
	 Exposure mode is auto bracket.
	 */
	public static final int autoBracket = 2;
	
	static
	{
		// Values 0 to 2 are contiguous, with 0 as Auto. Each registered number must match its
		// constant above.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(ExposureMode.class, Integer.class) {{
				addValue("Auto", 0);
				addValue("Manual", 1);
				addValue("AutoBracket", 2);
			}});
	}
	
	private ExposureMode()
	{
	}
}
