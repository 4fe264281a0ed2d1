/*
 * Integer line-end constants, registered by name with EnumBase in a static block when the class
 * first loads.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class LineEndStyle extends EnumBase
{
	private LineEndStyle()
	{
	}

	public static final int Flat = 0;
	/**
	 * Value 1 is not assigned, so Round is 2 and Triangle is 3.
	 */
	public static final int Round = 2;
	public static final int Triangle = 3;
	private static class ConstantRegistration extends EnumBuilder
	{
		public ConstantRegistration()
		{
			super(LineEndStyle.class, Integer.class);
			// Each registered number must match its field above.
			addConstant("Flat", (long)0);
			addConstant("Round", (long)2);
			addConstant("Triangle", (long)3);
		}
	}

	static
	{
		register(new ConstantRegistration());
	}
}
