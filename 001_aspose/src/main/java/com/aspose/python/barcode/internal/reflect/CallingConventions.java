/*
 * Integer flag constants for calling conventions, registered with EnumBase through a FlagsInfo
 * that pairs each name with the same numeric value.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class CallingConventions extends EnumBase {
	public static final int Standard = 1;
    
	public static final int VarArgs = 2;
    
	/**
	 * Any is the bitwise OR of Standard and VarArgs, 1 | 2 = 3, matching the value registered
	 * below.
	 */
	public static final int Any = Standard | VarArgs;
    
	public static final int HasThis = 0x0020;
    
	public static final int ExplicitThis = 0x0040;

	static {
		EnumBase.register(new EnumBase.FlagsInfo(CallingConventions.class, Integer.class) {
			{
				addValue("Standard", 1L);
				addValue("VarArgs", 2L);
				addValue("Any", 3L);
				addValue("HasThis", 32L);
				addValue("ExplicitThis", 64L);
			}
		});
	}

	private CallingConventions()
	{
	}
}
