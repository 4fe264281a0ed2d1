/*
 * Integer constants for canvas fill rules, NonZero 0 and EvenOdd 1, registered with a value-name
 * mapper so each value resolves to its name.
 */
package com.aspose.python.pdf.internal.html.dom.canvas;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class CanvasFillRule extends EnumBase
{

	public static final int NonZero = 0;

	public static final int EvenOdd = 1;

	static
	{
		register(new ValueNameMapper(CanvasFillRule.class, Integer.class)
		{
			{
				addValue("NonZero", NonZero);
				addValue("EvenOdd", EvenOdd);
			}
		});
	}

	private CanvasFillRule()
	{
	}
}
