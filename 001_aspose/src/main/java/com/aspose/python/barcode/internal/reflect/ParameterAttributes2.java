package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/** 
 Defines the attributes that can be associated with a parameter.

*/
@TypeMarker()
public final class ParameterAttributes2 extends EnumBase 
{
	/** 
	 Specifies that there is no parameter attribute.
	*/
	public static final int NONE = 0x0000; 
	public static final int SPECIAL_NAME = 0x0200;
	/** 
	 Mask of the reserved bits.
	*/
	public static final int RESERVED_MASK = 0xf400;
	/**
	 * This bit lies inside RESERVED_MASK: 0xf400 = 0x0400 | 0x1000 | 0x2000 | 0x4000 | 0x8000.
	 * Testing against the mask therefore also matches RT_SPECIAL_NAME and HAS_DEFAULT.
	 */
	public static final int RT_SPECIAL_NAME = 0x0400;
	/** 
	 Specifies that the parameter has a default value.
	*/
	public static final int HAS_DEFAULT = 0x1000;
	/** 
	 Reserved.
	*/
	public static final int RESERVED2 = 0x2000;
	/** 
	 Reserved.
	*/
	public static final int RESERVED3 = 0x4000;
	/** 
	 Reserved.
	*/
	public static final int RESERVED4 = 0x8000;

	static {
		// The registered names and values must stay in step with the int constants above. They are
		// given here as longs.
		register(new FlagsInfo(ParameterAttributes2.class, Integer.class) {{
			addValue("None", 0L);
			addValue("SpecialName", 0x0200L);
			addValue("ReservedMask", 0xf400L);
			addValue("RTSpecialName", 0x0400L);
			addValue("HasDefault", 0x1000L);
			addValue("Reserved2", 0x2000L);
			addValue("Reserved3", 0x4000L);
			addValue("Reserved4", 0x8000L);
		}});
	}

	/**
	 * Holds constants only and is never instantiated.
	 */
	private ParameterAttributes2() { }
}
