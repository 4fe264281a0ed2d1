/*
 * Integer constants naming four color channels, alpha first at zero, each registered with its name
 * through EnumBase in a static block.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class ColorChannel extends EnumBase 
{
	public static final int Alpha = 0; //00000000
	public static final int Red = 1; //00000001
	public static final int Green = 2; //00000010
	public static final int Blue = 3; //00000011
	
	
	/**
	 * No instances are created; only the constants are used.
	 */
	private ColorChannel() {}
	
	static
	{
		register(new EnumBase.PlainInfo(ColorChannel.class, Integer.class) {
		{
		addValue("Alpha", Alpha);
		addValue("Red", Red);
		addValue("Green", Green);
		addValue("Blue", Blue);
		}
		});
	}
}
