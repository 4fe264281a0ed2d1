/*
 * Defines the integer line join constants Miter, Bevel, Round and MiterClipped. Their names are
 * registered with EnumBase as 0 to 3, matching the static fields.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class LineJoin extends EnumBase {
	//region inner type
	private static final class LineJoinRegistration extends EnumBase.EnumBuilder {
		
		LineJoinRegistration()
		{
			super(LineJoin.class, Integer.class);
			addConstant("Miter", 0L);
			addConstant("Bevel", 1L);
			addConstant("Round", 2L);
			addConstant("MiterClipped", 3L);
		}
		
	}
	//endregion

	public static final int Miter = 0;
	public static final int Bevel = 1;
	public static final int Round = 2;
	public static final int MiterClipped = 3;
	
	static {
		// This runs in the static initializer, so registration happens once, when LineJoin is
		// first initialized.
		EnumBase.register(new LineJoinRegistration());
	}

	private LineJoin() {
		
	} 

}
