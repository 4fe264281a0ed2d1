/*
 * Package-private holder of two integer codes, InProgress as 0x41 and Interoperability as 0x56,
 * both registered with EnumBase.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class MeasurementStatus extends EnumBase
{
	/** 
	 Measurement in progress
	*/

	public static final int InProgress = 0x41;

	/** 
	 Measurement Interoperability
	*/

	public static final int Interoperability = 0x56;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(MeasurementStatus.class, Integer.class)
		{
			{
				// Registered names prefix Measurement to each field name, such as
				// MeasurementInProgress for InProgress.
				addValue("MeasurementInProgress", MeasurementStatus.InProgress);
				addValue("MeasurementInteroperability", MeasurementStatus.Interoperability);
			}
		});
	}

	private MeasurementStatus()
	{}
}
