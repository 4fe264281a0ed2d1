/*
 * Integer bit flags for text background fill, registered with EnumBase through the flags builder;
 * FillOff is 0 and sets no bit.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Text background fill
 */
@Attribute2
public final class TextBackgroundFill extends EnumBase {
	public static final int FillOff = 0;
	public static final int UseBackgroundColor = 1;
	public static final int UseWindowColor = 2;
	/**
	 * UseTextFrame is 16, skipping 4 and 8, so UseBackgroundColor | UseTextFrame = 1 | 16 = 17.
	 */
	public static final int UseTextFrame = 16;

	static {
		EnumBase.register(new Descriptor());
	}

	private TextBackgroundFill() {
	}

	private static final class Descriptor extends EnumBase.FlagsEnumBuilder {
		public Descriptor() {
			super(TextBackgroundFill.class, Integer.class);
			addConstant("FillOff", 0L);
			addConstant("UseBackgroundColor", 1L);
			addConstant("UseWindowColor", 2L);
			addConstant("UseTextFrame", 16L);
		}
	}
}
