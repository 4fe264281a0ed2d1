/*
 * Integer bit flags for font pitch, family and style, registered with EnumBase through the flags
 * builder. Pitch and family use low bits, while style uses bits 24 and 25.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
public final class FontFlags extends EnumBase {
	/**
	 * None is 0, so a bitwise AND cannot detect it; compare the whole value to 0 instead.
	 */
	public static final int None = 0x00000000;
	public static final int FixedPitch = 0x00000001;
	public static final int VariablePitch = 0x00000002;
	public static final int Roman = 0x00000010;
	public static final int Swiss = 0x00000020;
	public static final int Italic = 0x01000000;
	public static final int Bold = 0x02000000;
	/**
	 * BoldItalic is Italic | Bold, 0x01000000 | 0x02000000 = 0x03000000, so (flags & Bold) != 0
	 * also holds for BoldItalic.
	 */
	public static final int BoldItalic = 0x03000000;

	static {
		EnumBase.register(new Descriptor());
	}

	private FontFlags() {
	}

	private static final class Descriptor extends EnumBase.FlagsEnumBuilder {
		public Descriptor() {
			super(FontFlags.class, Integer.class);
			addConstant("None", 0x00000000L);
			addConstant("FixedPitch", 0x00000001L);
			addConstant("VariablePitch", 0x00000002L);
			addConstant("Roman", 0x00000010L);
			addConstant("Swiss", 0x00000020L);
			addConstant("Italic", 0x01000000L);
			addConstant("Bold", 0x02000000L);
			addConstant("BoldItalic", 0x03000000L);
		}
	}
}
