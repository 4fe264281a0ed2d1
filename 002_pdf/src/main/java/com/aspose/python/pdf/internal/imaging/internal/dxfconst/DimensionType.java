/*
 * Integer codes for dimension kinds, registered with EnumBase under the same names as the fields
 * when the class first loads; the private constructor keeps the class from being instantiated.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class DimensionType extends EnumBase {
	public static final int Rotated = 0;
	public static final int Aligned = 1;
	public static final int Angular = 2;
	public static final int Diameter = 3;
	public static final int Radius = 4;
	public static final int Angular3Point = 5;
	public static final int Ordinate = 6;
	/**
	 * Block is 32, apart from the run 0 to 6, so a range check over 0..6 will not match it.
	 */
	public static final int Block = 32;

	static {
		EnumBase.register(new Descriptor());
	}

	private DimensionType() {
	}

	private static final class Descriptor extends EnumBase.EnumBuilder {
		public Descriptor() {
			super(DimensionType.class, Integer.class);
			addConstant("Rotated", 0L);
			addConstant("Aligned", 1L);
			addConstant("Angular", 2L);
			addConstant("Diameter", 3L);
			addConstant("Radius", 4L);
			addConstant("Angular3Point", 5L);
			addConstant("Ordinate", 6L);
			addConstant("Block", 32L);
		}
	}
}
