package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies metering mode.
 */
public final class MeteringMode extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Metering mode is unknown.
	 */
	public static final int unknown = 0;
	
	/** 
	 Metering mode is average.
	 */
	public static final int average = 1;
	
	/** 
	 Metering mode is center weighted average.
	 */
	public static final int centerWeightedAverage = 2;
	
	/** 
	 Metering mode is spot.
	 */
	public static final int spot = 3;
	
	/** 
	 Metering mode is multi spot.
	 */
	public static final int multiSpot = 4;
	
	/** 
	 Metering mode is multi segment.
	 */
	public static final int multiSegment = 5;
	
	/** 
	 Metering mode is partial.
	 */
	public static final int partial = 6;
	
	/** 
	 Metering mode is other.
	 */
	public static final int other = 255;
	
	static
	{
		// Values 0 to 6 are contiguous and other jumps to 255, so 7 to 254 have no registered
		// name. Names keep their own casing, such as Centerweightedaverage.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(MeteringMode.class, Integer.class) {{
				addValue("Unknown", 0);
				addValue("Average", 1);
				addValue("Centerweightedaverage", 2);
				addValue("Spot", 3);
				addValue("MultiSpot", 4);
				addValue("MultiSegment", 5);
				addValue("Partial", 6);
				addValue("Other", 255);
			}});
	}
	
	private MeteringMode()
	{
	}
}
