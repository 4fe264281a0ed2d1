/*
 * Defines integer bit flags for codec attributes such as color space, alpha and DPI, and registers
 * each one under its display name as an Integer-valued flags enum.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/** 
 Specifies the attributes of the built-in image codecs.
*/
@TypeMarker
public final class ImageCodecFlags extends EnumBase
{
	static {
		// Runs at class load; the constants it reads below are compile-time constants, so they
		// already hold their values here.
		EnumBase.register(new EnumBase.FlagsInfo(ImageCodecFlags.class, Integer.class) {
			{
				addValue("Caching", caching);
				addValue("ColorSpaceCmyk", colorSpaceCmyk);
				addValue("ColorSpaceGray", colorSpaceGray);
				addValue("ColorSpaceRgb", colorSpaceRgb);
				addValue("ColorSpaceYcbcr", colorSpaceYcbcr);
				addValue("ColorSpaceYcck", colorSpaceYcck);
				addValue("HasAlpha", hasAlpha);
				addValue("HasRealDpi", hasRealDpi);
				addValue("HasRealPixelSize", hasRealPixelSize);
				addValue("HasTranslucent", hasTranslucent);
				addValue("None", none);
				addValue("PartiallyScalable", partiallyScalable);
				addValue("ReadOnly", readOnly);
				addValue("Scalable", scalable);
			}
		});
	}

	public static final int caching = 131072;
	public static final int colorSpaceCmyk = 32;
	public static final int colorSpaceGray = 64;
	public static final int colorSpaceRgb = 16;
	public static final int colorSpaceYcbcr = 128;
	public static final int colorSpaceYcck = 256;
	public static final int hasAlpha = 2;
	public static final int hasRealDpi = 4096;
	public static final int hasRealPixelSize = 8192;
	public static final int hasTranslucent = 4;
	/**
	 * none is 0, so it is the value when no flag is set and cannot be detected with an & mask;
	 * every other value is a single bit.
	 */
	public static final int none = 0;
	public static final int partiallyScalable = 8;
	public static final int readOnly = 65536;
	public static final int scalable = 1;
}
