/*
 * Defines the integer box mode constants. When the class loads, it registers each name with
 * EnumBase under the same number as its static field.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class BoxMode extends EnumBase {
	//region inner type
	private static final class BoxModeRegistration extends EnumBase.EnumBuilder {		
		
		BoxModeRegistration()
		{
			super(BoxMode.class, Integer.class);
			// The registered values must match the int fields below.
			addConstant("None", 0L);
			addConstant("BigRectangular", 1L);
			addConstant("SmallRectangular", 2L);
		}
		
	}
	//endregion

	public static final int None = 0;
	public static final int BigRectangular = 1;
	public static final int SmallRectangular = 2;
	
	static {
		EnumBase.register(new BoxModeRegistration());
	}

	private BoxMode() {
		
	} 

}
