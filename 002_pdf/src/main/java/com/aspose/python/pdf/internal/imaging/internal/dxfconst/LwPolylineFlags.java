/*
 * Short bit flags, one bit each, registered with EnumBase through the flags builder; 2 | 8 = 10
 * sets Closed and SuppressEndCaps together.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
public final class LwPolylineFlags extends EnumBase {
	public static final short Unlocked = 1;
	public static final short Closed = 2;
	public static final short SuppressStartCaps = 4;
	public static final short SuppressEndCaps = 8;

	static {
		EnumBase.register(new Descriptor());
	}

	private LwPolylineFlags() {
	}

	private static final class Descriptor extends EnumBase.FlagsEnumBuilder {
		public Descriptor() {
			super(LwPolylineFlags.class, Short.class);
			addConstant("Unlocked", 1L);
			addConstant("Closed", 2L);
			// The registered names use underscores, Suppress_start_caps and Suppress_end_caps,
			// unlike the field names.
			addConstant("Suppress_start_caps", 4L);
			addConstant("Suppress_end_caps", 8L);
		}
	}
}
