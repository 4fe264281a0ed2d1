/*
 * Integer constants for measurement units, registered under EnumBase through a PlainInfo so that
 * each value is paired with its display name, for example 4 with "Inch".
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class GraphicsUnit2 extends EnumBase
{
	public static final int display = 1;
	public static final int document = 5;
	public static final int em = 32;
	public static final int inch = 4;
	public static final int millimeter = 6;
	public static final int pixel = 2;
	public static final int point = 3;
	public static final int world = 0;

	/**
	 * The values are not in numeric order, and em is 32, so the units do not form a contiguous
	 * range.
	 */
	static
	{
		register(new PlainInfo(GraphicsUnit2.class, Integer.class) 
		{{
			addValue("Display", display);
			addValue("Document", document);
			addValue("Em", em);
			addValue("Inch", inch);
			addValue("Millimeter", millimeter);
			addValue("Pixel", pixel);
			addValue("Point", point);
			addValue("World", world);
        }});
	}
	
}
