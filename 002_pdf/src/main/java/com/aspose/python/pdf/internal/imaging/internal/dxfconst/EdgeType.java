/*
 * Short codes for four edge shapes, registered with EnumBase as a Short-based enum under the field
 * names when the class loads.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class EdgeType extends EnumBase {
	/**
	 * Line
	 */
	public static final short Line = 1;
	/**
	 * Circle
	 */
	public static final short Circle = 2;
	/**
	 * Ellipse
	 */
	public static final short Ellipse = 3;
	/**
	 * Spline
	 */
	public static final short Spline = 4;

	static {
		EnumBase.register(new Descriptor());
	}

	private EdgeType() {
	}

	private static final class Descriptor extends EnumBase.EnumBuilder {
		public Descriptor() {
			super(EdgeType.class, Short.class);
			// Numbering starts at 1, so a value of 0 matches no edge shape in this type.
			addConstant("Line", 1L);
			addConstant("Circle", 2L);
			addConstant("Ellipse", 3L);
			addConstant("Spline", 4L);
		}
	}
}
