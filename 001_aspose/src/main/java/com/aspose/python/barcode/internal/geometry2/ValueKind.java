/*
 * Integer kinds for histogram bins, registered with EnumBase together with their display names.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ValueKind extends EnumBase
{
	/**
	 * Private, so no other class can create an instance; kinds are used as plain ints.
	 */
	private ValueKind()
	{
	}

	public static final int REGULAR = 0;

	public static final int MINIMUM = 1;

	public static final int MAXIMUM = 2;

	public static final int UNKNOWN = 3;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(ValueKind.class, Integer.class)
		{
			{
				addValue("Regular", REGULAR);
				addValue("Minimum", MINIMUM);
				addValue("Maximum", MAXIMUM);
				addValue("Unknown", UNKNOWN);
			}
		});
	}
}
