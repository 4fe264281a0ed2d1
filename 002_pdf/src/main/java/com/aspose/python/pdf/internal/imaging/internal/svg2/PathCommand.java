/*
 * Defines the SVG path commands as int constants and registers each one under a display name with
 * EnumBase, which gives name lookup for plain int values. The class cannot be instantiated; code
 * passes and compares the raw ints. Most commands come as an absolute and relative pair with
 * consecutive codes, closePath takes 2 on its own, and none (19) is the last of twenty codes.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class PathCommand extends EnumBase
{
	private PathCommand()
	{
	}

	static
	{
		// The registrar runs once when the class initializes. The constants it reads are
		// compile-time constants, so their values are already set even though they are declared
		// below.
		register(new PathCommandRegistrar());
	}

	private static final class PathCommandRegistrar extends EnumBuilder
	{
		PathCommandRegistrar()
		{
			// Registered names are the strings given here, and they differ from the field names,
			// as ElipticalArcAbsolute does for ellipticalArcAbsolute. Name lookups must use these
			// strings.
			super(PathCommand.class, Integer.class);
			addConstant("MoveToAbsolute", PathCommand.moveToAbsolute);
			addConstant("MoveToRelative", PathCommand.moveToRelative);
			addConstant("ClosePath", PathCommand.closePath);
			addConstant("LineToAbsolute", PathCommand.lineToAbsolute);
			addConstant("LineToRelative", PathCommand.lineToRelative);
			addConstant("HorizontalLineToAbsolute", PathCommand.horizontalLineToAbsolute);
			addConstant("HorizontalLineToRelative", PathCommand.horizontalLineToRelative);
			addConstant("VerticalLineToAbsolute", PathCommand.verticalLineToAbsolute);
			addConstant("VerticalLineToRelative", PathCommand.verticalLineToRelative);
			addConstant("CurveToAbsolute", PathCommand.curveToAbsolute);
			addConstant("CurveToRelative", PathCommand.curveToRelative);
			addConstant("SmoothCurveToAbsolute", PathCommand.smoothCurveToAbsolute);
			addConstant("SmoothCurveToRelative", PathCommand.smoothCurveToRelative);
			addConstant("QuadraticCurveToAbsolute", PathCommand.quadraticCurveToAbsolute);
			addConstant("QuadraticCurveToRelative", PathCommand.quadraticCurveToRelative);
			addConstant("SmoothQuadraticCurveToAbsolute", PathCommand.smoothQuadraticCurveToAbsolute);
			addConstant("SmoothQuadraticCurveToRelative", PathCommand.smoothQuadraticCurveToRelative);
			addConstant("ElipticalArcAbsolute", PathCommand.ellipticalArcAbsolute);
			addConstant("ElipticalArcRelative", PathCommand.ellipticalArcRelative);
			addConstant("None", PathCommand.none);
		}
	}

	/**
	 * Codes run from 0 to 19 with no gaps, and the registered names above must stay in step with
	 * these values.
	 */
	public static final int moveToAbsolute = 0x0;
	public static final int moveToRelative = 0x1;
	public static final int closePath = 0x2;
	public static final int lineToAbsolute = 0x3;
	public static final int lineToRelative = 0x4;
	public static final int horizontalLineToAbsolute = 0x5;
	public static final int horizontalLineToRelative = 0x6;
	public static final int verticalLineToAbsolute = 0x7;
	public static final int verticalLineToRelative = 0x8;
	public static final int curveToAbsolute = 0x9;
	public static final int curveToRelative = 0xa;
	public static final int smoothCurveToAbsolute = 0xb;
	public static final int smoothCurveToRelative = 0xc;
	public static final int quadraticCurveToAbsolute = 0xd;
	public static final int quadraticCurveToRelative = 0xe;
	public static final int smoothQuadraticCurveToAbsolute = 0xf;
	public static final int smoothQuadraticCurveToRelative = 0x10;
	public static final int ellipticalArcAbsolute = 0x11;
	public static final int ellipticalArcRelative = 0x12;
	public static final int none = 0x13;
}
