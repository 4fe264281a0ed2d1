package com.aspose.python.pdf.optimization;

/** 
 Specifies the way of encoding images in a PDF document
*/
public final class ImageEncoding extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
	/** 
	 Images will not be changed
	*/
	public static final int Unchanged = 0;

	/** 
	 All images will be transformed to JPEG images
	*/
	public static final int Jpeg = 1;

	/** 
	 All images will be encoded with Flate
	*/
	public static final int Flate = 2;

	/** 
	 All images will be transformed to JPEG2000 files
	*/
	public static final int Jpeg2000 = 3;


	static 
	{
		// Registers each name with its value for EnumBase; a new constant needs a matching
		// addValue here.
		com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(ImageEncoding.class, Integer.class)
		{
			{
				// Unchanged is 0, which is the encoding default in ImageCompressionOptions.
				addValue("Unchanged", (long)Unchanged);
				addValue("Jpeg", (long)Jpeg);
				addValue("Flate", (long)Flate);
				addValue("Jpeg2000", (long)Jpeg2000);
			}
		});
	}

	/**
	 * Private, so the class only holds constants.
	 */
	private ImageEncoding()
	{
	}
}
