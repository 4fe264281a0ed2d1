/*
 * Package-private holder of three integer marker codes, T as 0x54, M as 0x4D and Unknown as 0,
 * each registered with EnumBase under its field name; instantiation is blocked.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class MarkerType extends EnumBase
{
	/** 
	 Type T Marker
	*/

	public static final int T = 0x54;

	/** 
	 Type M Marker
	*/

	public static final int M = 0x4D;

	/** 
	 Unknown
	*/

	public static final int Unknown = 0x00;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(MarkerType.class, Integer.class)
		{
			{
				addValue("T", MarkerType.T);
				addValue("M", MarkerType.M);
				addValue("Unknown", MarkerType.Unknown);
			}
		});
	}

	private MarkerType()
	{}
}
