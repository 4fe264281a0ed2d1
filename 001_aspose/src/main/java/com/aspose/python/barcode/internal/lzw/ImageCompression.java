/*
 * Registers four named integer codes for image compression: 0 Gif, 1 GifLinear, 2 Tiff and 3
 * GifLossy. The constants equal the registered values, and the private constructor prevents
 * instances.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.arrays.EnumBase;

// CHECKSTYLE IGNORE: MultipleStringLiteralsCheck FOR NEXT 6 LINES
public final class ImageCompression extends EnumBase {
	public static final int GIF = 0x0;
	public static final int GIF_LINEAR = 0x1;
	public static final int TIFF = 0x2;
	public static final int GIF_LOSSY = 0x03;

	static {
		register(new PlainInfo(ImageCompression.class, Integer.class) {
			{
				addValue("Gif", 0);
				addValue("GifLinear", 1);
				addValue("Tiff", 2);
				addValue("GifLossy", 3);
			}
		});
	}

	private ImageCompression() {
	}
}
