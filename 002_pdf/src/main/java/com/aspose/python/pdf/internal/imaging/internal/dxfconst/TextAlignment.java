/*
 * Integer codes 1 to 9 for a three-by-three text anchor grid, rows top to bottom and columns left
 * to right, registered with EnumBase when the class loads.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Text alignment type
 *
 *              1       2       3
 *
 *              4       5       6
 *
 *              7       8       9
 */
public final class TextAlignment extends EnumBase {
	/**
	 * The value is 3 * row + column + 1, with rows and columns counted from 0, so BottomCenter is
	 * 3 * 2 + 1 + 1 = 8; the values are the same as in MTextAlignment.
	 */
	public static final int TopLeft = 1;
	public static final int TopCenter = 2;
	public static final int TopRight = 3;
	public static final int MiddleLeft = 4;
	public static final int MiddleCenter = 5;
	public static final int MiddleRight = 6;
	public static final int BottomLeft = 7;
	public static final int BottomCenter = 8;
	public static final int BottomRight = 9;

	static {
		EnumBase.register(new Descriptor());
	}

	private TextAlignment() {
	}

	private static final class Descriptor extends EnumBase.EnumBuilder {
		public Descriptor() {
			super(TextAlignment.class, Integer.class);
			addConstant("TopLeft", 1L);
			addConstant("TopCenter", 2L);
			addConstant("TopRight", 3L);
			addConstant("MiddleLeft", 4L);
			addConstant("MiddleCenter", 5L);
			addConstant("MiddleRight", 6L);
			addConstant("BottomLeft", 7L);
			addConstant("BottomCenter", 8L);
			addConstant("BottomRight", 9L);
		}
	}
}
