package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of scene captures.
 */
public final class SceneCaptureType extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Standard type of scene capture.
	 */
	public static final int standard = 0;
	
	/** 
	 Landscape type of scene capture.
	 */
	public static final int landscape = 1;
	
	/** 
	 Portrait type of scene capture.
	 */
	public static final int portrait = 2;
	
	/** 
	 Night-scene type of scene capture.
	 */
	public static final int nightScene = 3;
	
	static
	{
		// Values 0 to 3 are contiguous, with 0 as Standard. Names match the fields apart from
		// casing, and each number must match its constant.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(SceneCaptureType.class, Integer.class) {{
				addValue("Standard", 0);
				addValue("Landscape", 1);
				addValue("Portrait", 2);
				addValue("NightScene", 3);
			}});
	}
	
	private SceneCaptureType()
	{
	}
}
