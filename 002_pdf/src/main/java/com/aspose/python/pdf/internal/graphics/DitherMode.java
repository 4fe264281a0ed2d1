/*
 * Integer dithering-mode constants; a static block registers each name and value with EnumBase
 * when the class is first loaded.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class DitherMode extends EnumBase
{
	private DitherMode()
	{
	}

	public static final int ThresholdDithering = 0;
	public static final int FloydSteinbergDithering = 1;
	private static class ConstantRegistration extends EnumBuilder
	{
		public ConstantRegistration()
		{
			super(DitherMode.class, Integer.class);
			// Each registered number must match the field of the same name above.
			addConstant("ThresholdDithering", (long)0);
			addConstant("FloydSteinbergDithering", (long)1);
		}
	}

	static
	{
		register(new ConstantRegistration());
	}
}
