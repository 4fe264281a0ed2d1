package com.aspose.python.pdf.internal.png;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Integer codes for the PNG colour type. Codes 1 and 5 are not defined, and getRawDataFormat
 * throws for any code outside this set.
 */
public final class ColorType2 extends EnumBase {
	/**
	 * Each pixel is a grayscale sample.
	 */
	public static final int Grayscale = 0;
	/**
	 * Each pixel is an R,G,B triple.
	 */
	public static final int Truecolor = 2;
	/**
	 * Each pixel is a palette index; a palette must be present.
	 */
	public static final int IndexedColor = 3;
	/**
	 * Each pixel is a grayscale sample followed by an alpha sample.
	 */
	public static final int GrayscaleWithAlpha = 4;
	/**
	 * Each pixel is an R,G,B triple followed by an alpha sample.
	 */
	public static final int TruecolorWithAlpha = 6;

	static {
		// Registration runs once, when the class is loaded, so the name and value table exists
		// before any lookup.
		register(new ColorTypeInfo());
	}

	@SuppressWarnings("unused")
	private ColorType2() {
	}

	/**
	 * Each name and value here must match the public constant of the same name.
	 */
	private static final class ColorTypeInfo extends EnumBuilder {
		ColorTypeInfo() {
			super(ColorType2.class, Integer.class);
			addConstant("Grayscale", 0L);
			addConstant("Truecolor", 2L);
			addConstant("IndexedColor", 3L);
			addConstant("GrayscaleWithAlpha", 4L);
			addConstant("TruecolorWithAlpha", 6L);
		}
	}
}
