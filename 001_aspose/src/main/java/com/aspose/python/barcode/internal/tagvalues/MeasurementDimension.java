package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of measurement dimensions.
 */
public final class MeasurementDimension extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Measurement dimension is two-dimensional.
	 */
	public static final int twoDimensionalMeasurement = 50;
	
	/** 
	 Measurement dimension is three-dimensional.
	 */
	public static final int threeDimensionalMeasurement = 51;
	
	static
	{
		// 50 and 51 equal the char codes of '2' and '3'. Registered names must stay paired with
		// the constants above.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(MeasurementDimension.class, Integer.class) {{
				addValue("TwoDimensionalMeasurement", 50);
				addValue("ThreeDimensionalMeasurement", 51);
			}});
	}
	
	private MeasurementDimension()
	{
	}
}
