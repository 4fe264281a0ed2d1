package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of gain controls.
 */
public final class GainControl extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 No gain control.
	 */
	public static final int none = 0;
	
	/** 
	 Low gain up applied.
	 */
	public static final int lowGainUp = 1;
	
	/** 
	 High gain up applied.
	 */
	public static final int highGainUp = 2;
	
	/** 
	 Low gain down applied.
	 */
	public static final int lowGainDown = 3;
	
	/** 
	 High gain down applied.
	 */
	public static final int highGainDown = 4;
	
	static
	{
		// Values run 0 to 4 with no gaps, and 0 is none. Keep each registered number equal to its
		// constant above.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(GainControl.class, Integer.class) {{
				addValue("None", 0);
				addValue("LowGainUp", 1);
				addValue("HighGainUp", 2);
				addValue("LowGainDown", 3);
				addValue("HighGainDown", 4);
			}});
	}
	
	private GainControl()
	{
	}
}
