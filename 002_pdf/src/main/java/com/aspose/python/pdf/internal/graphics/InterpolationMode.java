/*
 * Defines the integer interpolation mode constants, from Invalid through HighQualityBicubic. When
 * the class loads, it registers each name with EnumBase under its numeric value. The private
 * constructor stops instances, so callers use only the static ints.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class InterpolationMode extends EnumBase {
	//region inner type
	private static final class InterpolationModeRegistration extends EnumBase.EnumBuilder {
		InterpolationModeRegistration()
		{
			super(InterpolationMode.class, Integer.class);
			// Invalid is registered as -1L, while its field is written 0xffffffFF. As a
			// two's-complement int, that field is also -1, so both sides agree.
			addConstant("Invalid", -1L);
			addConstant("Default", 0L);
			addConstant("Low", 1L);
			addConstant("High", 2L);
			addConstant("Bilinear", 3L);
			addConstant("Bicubic", 4L);
			addConstant("NearestNeighbor", 5L);
			addConstant("HighQualityBilinear", 6L);
			addConstant("HighQualityBicubic", 7L);
		}
	}
	//endregion

	public static final int Invalid = 0xffffffFF;
	public static final int Default = 0;
	public static final int Low = 1;
	public static final int High = 2;
	public static final int Bilinear = 3;
	public static final int Bicubic = 4;
	public static final int NearestNeighbor = 5;
	public static final int HighQualityBilinear = 6;
	public static final int HighQualityBicubic = 7;
	
	static {
		EnumBase.register(new InterpolationModeRegistration());
	}

	private InterpolationMode() {
		
	} 

}
