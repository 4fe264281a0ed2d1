/*
 * Enum-style set of int text alignment values, registered by name with the enum base when the
 * class loads, so the enum base can map each value to its name.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class StringAlignment extends EnumBase
{
	private static final class StringAlignmentType extends EnumBuilder
	{
		StringAlignmentType()
		{
			super(StringAlignment.class, Integer.class);
			addConstant("Near", (long) Near);
			addConstant("Center", (long) Center);
			addConstant("Far", (long) Far);
		}
	}

	static
	{
		register(new StringAlignmentType());
	}
	
	private StringAlignment()
	{
	}
	
	public static final int Near = 0x00000000;
	public static final int Center = 0x00000001;
	public static final int Far = 0x00000002;
}
