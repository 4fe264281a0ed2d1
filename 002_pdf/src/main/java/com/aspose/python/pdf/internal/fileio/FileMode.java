/*
 * Declares the six integer open modes and registers them with display names as a plain, not flags,
 * enum; FileStream's range check accepts exactly the values running from CREATE_NEW (1) to APPEND
 * (6).
 */
package com.aspose.python.pdf.internal.fileio;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class FileMode extends EnumBase {
	public static final int CREATE_NEW = 1;
	public static final int CREATE = 2;
	public static final int OPEN = 3;
	public static final int OPEN_OR_CREATE = 4;
	public static final int TRUNCATE = 5;
	public static final int APPEND = 6;
	static {
		register(new EnumBuilder(FileMode.class, Integer.class) {
			{
				addConstant("CreateNew", CREATE_NEW);
				addConstant("Create", CREATE);
				addConstant("Open", OPEN);
				addConstant("OpenOrCreate", OPEN_OR_CREATE);
				addConstant("Truncate", TRUNCATE);
				addConstant("Append", APPEND);
			}
		});
	}
}
