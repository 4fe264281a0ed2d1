/*
 * Integer codes whose values equal the number in each name, 10 through 18 and 210, registered with
 * EnumBase under the field names when the class loads.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class GroupCodeType extends EnumBase
{
	public static final int Cad10 = 10;
	public static final int Cad11 = 11;
	public static final int Cad12 = 12;
	public static final int Cad13 = 13;
	public static final int Cad14 = 14;
	public static final int Cad15 = 15;
	public static final int Cad16 = 16;
	public static final int Cad17 = 17;
	public static final int Cad18 = 18;
	/**
	 * Cad210 jumps from 18 to 210, so a loop or range check over 10..18 leaves it out; as each
	 * value is its own number, Cad13 is 13.
	 */
	public static final int Cad210 = 210;

	static {
		EnumBase.register(new Descriptor());
	}

	private GroupCodeType() {
	}

	private static final class Descriptor extends EnumBase.EnumBuilder {
		public Descriptor() {
			super(GroupCodeType.class, Integer.class);
			addConstant("Cad10", 10L);
			addConstant("Cad11", 11L);
			addConstant("Cad12", 12L);
			addConstant("Cad13", 13L);
			addConstant("Cad14", 14L);
			addConstant("Cad15", 15L);
			addConstant("Cad16", 16L);
			addConstant("Cad17", 17L);
			addConstant("Cad18", 18L);
			addConstant("Cad210", 210L);
		}
	}
}
