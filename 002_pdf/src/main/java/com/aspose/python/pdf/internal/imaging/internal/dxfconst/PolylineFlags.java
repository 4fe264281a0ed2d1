/*
 * Integer bit flags registered with EnumBase through the flags builder, with Default as 0 and each
 * other constant a single bit.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
public final class PolylineFlags extends EnumBase {
	public static final int Default = 0;
	public static final int External = 1;
	public static final int Polyline = 2;
	public static final int Derived = 4;
	public static final int Textbox = 8;
	/**
	 * Outermost is 16, so External | Outermost = 1 | 16 = 17; Default, being 0, sets no bit and
	 * cannot be found with a bitwise AND.
	 */
	public static final int Outermost = 16;

	static {
		EnumBase.register(new Descriptor());
	}

	private PolylineFlags() {
	}

	private static final class Descriptor extends EnumBase.FlagsEnumBuilder {
		public Descriptor() {
			super(PolylineFlags.class, Integer.class);
			addConstant("Default", 0L);
			addConstant("External", 1L);
			addConstant("Polyline", 2L);
			addConstant("Derived", 4L);
			addConstant("Textbox", 8L);
			addConstant("Outermost", 16L);
		}
	}
}
