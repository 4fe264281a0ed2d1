/*
 * Integer codes for drawing file versions, registered with EnumBase under upper-case names such as
 * AC1015 when the class loads.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class DwgVersion extends EnumBase {
	public static final int None = 0;
	/**
	 * Codes rise with the number in each name, from 1 for Ac1006 to 10 for Ac1032, so an int
	 * comparison orders versions the same way: Ac1015 (5) < Ac1024 (8), and None (0) sorts below
	 * all.
	 */
	public static final int Ac1006 = 1;
	public static final int Ac1009 = 2;
	public static final int Ac1012 = 3;
	public static final int Ac1014 = 4;
	public static final int Ac1015 = 5;
	public static final int Ac1018 = 6;
	public static final int Ac1021 = 7;
	public static final int Ac1024 = 8;
	public static final int Ac1027 = 9;
	public static final int Ac1032 = 10;

	static {
		EnumBase.register(new Descriptor());
	}

	private DwgVersion() {
	}

	private static final class Descriptor extends EnumBase.EnumBuilder {
		public Descriptor() {
			super(DwgVersion.class, Integer.class);
			addConstant("NONE", 0L);
			addConstant("AC1006", 1L);
			addConstant("AC1009", 2L);
			addConstant("AC1012", 3L);
			addConstant("AC1014", 4L);
			addConstant("AC1015", 5L);
			addConstant("AC1018", 6L);
			addConstant("AC1021", 7L);
			addConstant("AC1024", 8L);
			addConstant("AC1027", 9L);
			addConstant("AC1032", 10L);
		}
	}
}
