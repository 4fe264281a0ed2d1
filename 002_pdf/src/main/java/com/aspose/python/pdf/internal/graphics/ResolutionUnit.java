package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The unit a JPEG image's resolution is given in (the JFIF density units).
 */
public final class ResolutionUnit extends EnumBase {
	private static final class ResolutionUnitRegistration extends EnumBase.EnumBuilder {
		ResolutionUnitRegistration()
		{
			super(ResolutionUnit.class, Integer.class);
			addConstant("None", 0L);
			addConstant("Inch", 1L);
			addConstant("Cm", 2L);
		}
	}

	/**
	 * No unit: the values give the aspect ratio only.
	 */
	public static final int None = 0;
	/**
	 * Dots per inch.
	 */
	public static final int Inch = 1;
	/**
	 * Dots per centimetre.
	 */
	public static final int Cm = 2;

	static {
		EnumBase.register(new ResolutionUnitRegistration());
	}

	private ResolutionUnit() {
	}
}
