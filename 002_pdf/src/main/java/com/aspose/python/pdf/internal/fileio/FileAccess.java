/*
 * Declares the integer file access kinds and registers them with display names as a flags enum,
 * which lets EnumBase.getName turn a value into text for FileStream's error messages.
 */
package com.aspose.python.pdf.internal.fileio;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@Attribute2
@MarkerAnnotation
public final class FileAccess extends EnumBase {

	public static final int NONE = 0;
	public static final int READ = 1;
	public static final int WRITE = 2;
	/**
	 * Equals READ | WRITE, that is 1 | 2 = 3.
	 */
	public static final int READ_WRITE = 3;
	public static final int DELETE = 4;
	public static final int INHERITABLE = 16;

	static {
		register(new FlagsEnumBuilder(FileAccess.class, Integer.class) {
			{
				addConstant("None", NONE);
				addConstant("Read", READ);
				addConstant("Write", WRITE);
				addConstant("ReadWrite", READ_WRITE);
				addConstant("Delete", DELETE);
				addConstant("Inheritable", INHERITABLE);
			}
		});
	}
}
