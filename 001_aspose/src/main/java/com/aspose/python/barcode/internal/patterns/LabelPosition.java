/*
 * Int constants SIDE and CENTER, registered with EnumBase under the names Side and Center; the
 * private constructor blocks instances.
 */
package com.aspose.python.barcode.internal.patterns;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class LabelPosition extends EnumBase
{
	public static final int SIDE = 0;
    public static final int CENTER = 1;
	
	static
	{
		register(new PlainInfo(LabelPosition.class, Integer.class)
		{{
			addValue("Side", Long.valueOf(LabelPosition.SIDE));
			addValue("Center", Long.valueOf(LabelPosition.CENTER));
		}});
	}
	
	private LabelPosition()
	{
	}
}
