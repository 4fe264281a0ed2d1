/*
 * Package-private holder of two integer predictor codes, 1 and 2, registered with EnumBase.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class PredictorType extends EnumBase
{
	public static final int NoPrediction = 0x0001;
	public static final int HorizontalDifferencing = 0x0002;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(PredictorType.class, Integer.class)
		{
			{
				// Registered names are longer than the fields: NoPrediction is stored as
				// Nopredictionschemeused.
				addValue("Nopredictionschemeused", PredictorType.NoPrediction);
				addValue("Horizontaldifferencing", PredictorType.HorizontalDifferencing);
			}
		});
	}

	private PredictorType()
	{}
}
