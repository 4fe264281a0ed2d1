/*
 * Registers three precision modes, Fast, Slow and Float, with codes 0 to 2 in EnumBase, and
 * mirrors them as int constants.
 */
package com.aspose.python.barcode.internal.precision;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class PrecisionMode extends EnumBase
{

	static
	{
		register(new PlainInfo(PrecisionMode.class, Integer.class)
		{
			{
				this.addValue("Fast", 0L);
				this.addValue("Slow", 1L);
				this.addValue("Float", 2L);
			}
		});
	}

	private PrecisionMode()
	{
	}

	public static final int FAST = 0;
	public static final int SLOW = 1;
	public static final int FLOAT = 2;
}
