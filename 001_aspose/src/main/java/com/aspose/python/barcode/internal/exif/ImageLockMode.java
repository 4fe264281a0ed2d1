/*
 * Defines integer image access modes and registers them by name as a plain, not flags,
 * Integer-valued enum.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies access to an image.
*/
public final class ImageLockMode extends EnumBase
{
	static {
		EnumBase.register(new EnumBase.PlainInfo(ImageLockMode.class, Integer.class) {
			{
				addValue("ReadOnly", readOnly);
				addValue("ReadWrite", readWrite);
				addValue("UserInputBuffer", userInputBuffer);
				addValue("WriteOnly", writeOnly);
			}
		});
	}

	public static final int readOnly = 1;
	/**
	 * readWrite is 3, the same as readOnly | writeOnly.
	 */
	public static final int readWrite = 3;
	public static final int userInputBuffer = 4;
	public static final int writeOnly = 2;

}
