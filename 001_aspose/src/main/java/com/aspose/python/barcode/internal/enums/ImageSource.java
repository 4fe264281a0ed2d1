/*
 * Package-private holder for a single integer code, DirectlyPhotographed as 1, registered with
 * EnumBase under that name; no instances can be created.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class ImageSource extends EnumBase
{
	/** 
	 Directly photographed
	*/

	public static final int DirectlyPhotographed = 0x0001;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(ImageSource.class, Integer.class)
		{
			{
				addValue("DirectlyPhotographed", ImageSource.DirectlyPhotographed);
			}
		});
	}

	private ImageSource()
	{}
}
