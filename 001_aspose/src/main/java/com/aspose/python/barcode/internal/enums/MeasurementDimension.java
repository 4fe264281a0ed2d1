/*
 * Package-private holder of two integer codes, TwoDimensional as 0x32 and ThreeDimensional as
 * 0x33, both registered with EnumBase.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class MeasurementDimension extends EnumBase
{
	/** 
	 2D
	*/

	public static final int TwoDimensional = 0x32;

	/** 
	 3D
	*/

	public static final int ThreeDimensional = 0x33;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(MeasurementDimension.class, Integer.class)
		{
			{
				// Registered names append Measurement to the field names, so the names EnumBase
				// stores are not the constants' own.
				addValue("TwoDimensionalMeasurement", MeasurementDimension.TwoDimensional);
				addValue("ThreeDimensionalMeasurement", MeasurementDimension.ThreeDimensional);
			}
		});
	}

	private MeasurementDimension()
	{}
}
