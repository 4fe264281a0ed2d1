package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of measurement statuses.
 */
public final class MeasurementStatus extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Measurement status is measurement in progress.
	 */
	public static final int measurementInProgress = 65;
	
	/** 
	 Measurement status is measurement interoperability.
	 */
	public static final int measurementInteroperability = 86;
	
	static
	{
		// 65 and 86 equal the char codes of 'A' and 'V'. Only these two values are registered, so
		// other numbers have no name.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(MeasurementStatus.class, Integer.class) {{
				addValue("MeasurementInProgress", 65);
				addValue("MeasurementInteroperability", 86);
			}});
	}
	
	private MeasurementStatus()
	{
	}
}
