/*
 * Integer codes, registered with EnumBase by name, that Matrix.concat reads to combine a second
 * transform: prepend calls concatenate, append calls preConcatenate, and any other value throws.
 */
package com.aspose.python.barcode.internal.graphics2;

public final class InsertMode extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	static
	{
		com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(InsertMode.class,
		Integer.class)
		{
			{
				addValue("Prepend", prepend);
				addValue("Append", append);
			}
		});
	}

	public static final int prepend = 0;

	public static final int append = 1;
}
