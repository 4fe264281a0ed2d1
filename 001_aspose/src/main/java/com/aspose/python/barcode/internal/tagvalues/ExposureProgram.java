package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of exposure program.
 */
public final class ExposureProgram extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Exposure program is not defined.
	 */
	public static final int notDefined = 0;
	
	/** 
	 Exposure program is manual.
	 */
	public static final int manual = 1;
	
	/** 
	 Exposure program is auto.
	 */
	public static final int auto = 2;
	
	/** 
	 Exposure program is aperture priority.
	 */
	public static final int aperturePriority = 3;
	
	/** 
	 Exposure program is shutter priority.
	 */
	public static final int shutterPriority = 4;
	
	/** 
	 Exposure program is creative program.
	 */
	public static final int creativeProgram = 5;
	
	/** 
	 Exposure program is action program.
	 */
	public static final int actionProgram = 6;
	
	/** 
	 Exposure program is portrait mode.
	 */
	public static final int portraitMode = 7;
	
	/** 
	 Exposure program is landscape mode.
	 */
	public static final int landscapeMode = 8;
	
	static
	{
		// Values 0 to 8 are contiguous, with 0 as Notdefined. Most registered names are lower case
		// after the first letter, unlike the field names, such as Aperturepriority for
		// aperturePriority. Keep them as they are.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(ExposureProgram.class, Integer.class) {{
				addValue("Notdefined", 0);
				addValue("Manual", 1);
				addValue("Auto", 2);
				addValue("Aperturepriority", 3);
				addValue("Shutterpriority", 4);
				addValue("Creativeprogram", 5);
				addValue("Actionprogram", 6);
				addValue("Portraitmode", 7);
				addValue("Landscapemode", 8);
			}});
	}
	
	private ExposureProgram()
	{
	}
}
