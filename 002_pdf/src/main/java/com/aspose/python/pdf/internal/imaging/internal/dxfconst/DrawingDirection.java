package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Drawing direction
 */
public final class DrawingDirection extends EnumBase {
	/**
	 * Values are 1, 3 and 5. 0, 2 and 4 have no constant and no registered name.
	 */
	public static final int LeftToRight = 1;
	/**
	 * Top and bottom
	 */
	public static final int TopToBottom = 3;
	/**
	 * By style (the flow direction is inherited from the associated text style)
	 */
	public static final int ByStyle = 5;

	static {
		EnumBase.register(new Descriptor());
	}

	private DrawingDirection() {
	}

	private static final class Descriptor extends EnumBase.EnumBuilder {
		public Descriptor() {
			super(DrawingDirection.class, Integer.class);
			addConstant("LeftToRight", 1L);
			addConstant("TopToBottom", 3L);
			addConstant("ByStyle", 5L);
		}
	}
}
