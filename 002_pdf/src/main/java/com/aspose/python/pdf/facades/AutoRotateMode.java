/*
 * Defines three int rotation modes, 0 to 2, and in a static block registers each name with its
 * long value through a ValueNameMapper; the private constructor stops instances being created.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class AutoRotateMode extends EnumBase {
	public static final int None = 0;
	public static final int ClockWise = 1;
	public static final int AntiClockWise = 2;
	
	static
	{
		EnumBase.register(new ValueNameMapper(AutoRotateMode.class, Integer.class)
				{{
					addValue("None", 0L);
					addValue("ClockWise", 1L);
					addValue("AntiClockWise", 2L);
				}});
	}
	
	// constructor
	private AutoRotateMode() {
	};

}
