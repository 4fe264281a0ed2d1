/*
 * Defines three registered integer modes, 0 for read, 1 for write and 2 for error, each also
 * exposed as a public int constant.
 */
package com.aspose.python.pdf.internal.imaging.internal.network;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class SelectMode extends EnumBase
{
    private SelectMode() {  }

	static
	{
		register(new EnumBuilder(SelectMode.class, Integer.class) {{
            addConstant("SelectRead", 0);
			addConstant("SelectWrite", 1);
			addConstant("SelectError", 2);
		}});
	}

	public static final int SelectRead  = 0x0;
	public static final int SelectWrite = 0x1;

	public static final int SelectError = 0x2;
}
