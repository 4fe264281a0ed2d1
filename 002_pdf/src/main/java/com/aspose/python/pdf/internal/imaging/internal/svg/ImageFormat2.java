package com.aspose.python.pdf.internal.imaging.internal.svg;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Holds int constants only; the private constructor means no instances exist.
 */
public final class ImageFormat2 extends EnumBase{
	/**
	Represents a Jpeg image. This field is constant.
	*/
	public static final int Jpeg = 0;

	/**
	Represents a Png image. This field is constant.
	*/
	public static final int Png = 1;

	/**
	Represents a Bmp image. This field is constant.
	*/
	public static final int Bmp = 2;

	/**
	Represents a Gif image. This field is constant.
	*/
	public static final int Gif = 3;

	/**
	Represents a Tiff image. This field is constant.
	*/
	public static final int Tiff = 4;

	/**
	Represents an unknown image format. This field is constant.
	*/
	public static final int Unknown = 5;

	static {
		// The registered names and values repeat the int fields above, so any change must be made
		// in both places.
		EnumBase.register(new EnumBase.EnumBuilder(ImageFormat2.class,

				Integer.class) {
			{

				addConstant("Jpeg", 0L);

				addConstant("Png", 1L);

				addConstant("Bmp", 2L);

				addConstant("Gif", 3L);

				addConstant("Tiff", 4L);

				addConstant("Unknown", 5L);
			}
		});
	}

	private ImageFormat2(){
	}
}
