package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents the possible values of the predictor tag.
 */
public final class Predictor extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 No prediction scheme used.
	 */
	public static final int noPrediction = 1;
	
	/** 
	 Horizontal differencing.
	 */
	public static final int horizontalDifferencing = 2;
	
	static
	{
		// Registered names are lower case after the first letter, not the field names. Only 1 and
		// 2 exist.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(Predictor.class, Integer.class) {{
				addValue("Nopredictionschemeused", 1);
				addValue("Horizontaldifferencing", 2);
			}});
	}
	
	private Predictor()
	{
	}
}
