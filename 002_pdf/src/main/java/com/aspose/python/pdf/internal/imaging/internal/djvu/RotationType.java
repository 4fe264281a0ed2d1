package com.aspose.python.pdf.internal.imaging.internal.djvu;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Rotation specified is used to determine whether/how the image should be rotated.
 */
public final class RotationType extends EnumBase
{
	/**
	 * Same registration pattern as the other enums in this package.
	 */
	private static final class OrientationRegistrar extends EnumBuilder
	{
		OrientationRegistrar()
		{
			super(RotationType.class, Integer.class);
		}

		void addType(String name, int value)
		{
			super.addConstant(name, value);
		}
	}

	/** Corresponds to no rotation */
	public static final int RIGHT_SIDE_UP = 1;

	/** Image is rotated counter clockwise once */
	public static final int COUNTER_CLOCKWISE = 6;

	/** Image is rotated upside down (180 degree turn) */
	public static final int UPSIDE_DOWN = 2;

	/** Image is rotated clockwise once */
	public static final int CLOCKWISE = 5;

	/**
	 * The constants are int compile-time constants, so their values are fixed before this block
	 * runs, whatever the field order.
	 */
	static
	{
		OrientationRegistrar reg = new OrientationRegistrar();
		reg.addType("RightSideUp", RIGHT_SIDE_UP);
		reg.addType("CounterClockwise", COUNTER_CLOCKWISE);
		reg.addType("UpsideDown", UPSIDE_DOWN);
		reg.addType("Clockwise", CLOCKWISE);
		register(reg);
	}
	
	private RotationType()
	{
	}
}
