/*
 * Integer codes 1 to 9 for the cells of a three-by-three grid, read row by row from the top left,
 * registered with EnumBase under the field names.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Multi-Line Text alignment type
 *
 *              1       2       3
 *
 *              4       5       6
 *
 *              7       8       9
 */
public final class MTextAlignment extends EnumBase {
	/**
	 * For a value v, the row is (v - 1) / 3 and the column is (v - 1) % 3, so MiddleRight 6 gives
	 * row 1, column 2. The values match TextAlignment, but the two types are registered
	 * separately.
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

	private MTextAlignment() {
	}

	private static final class Descriptor extends EnumBase.EnumBuilder {
		public Descriptor() {
			super(MTextAlignment.class, Integer.class);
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
