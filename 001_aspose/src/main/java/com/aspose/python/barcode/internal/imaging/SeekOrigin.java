/*
 * Integer seek-origin constants, registered with EnumBase under the names Begin, Current and End
 * so values and names map to each other. The private constructor means no instances are ever made.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class SeekOrigin extends EnumBase
{
	private SeekOrigin()
	{
	}

	static
	{
		register(new PlainInfo(SeekOrigin.class, Integer.class)
		{
			{
				addValue("Begin", SeekOrigin.BEGIN);
				addValue("Current", SeekOrigin.CURRENT);
				addValue("End", SeekOrigin.END);
			}
		});
	}
	public static final int BEGIN = 0;
	public static final int CURRENT = 1;
	public static final int END = 2;
}
