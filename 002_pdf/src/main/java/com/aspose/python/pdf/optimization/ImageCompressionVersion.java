/*
 * Declares the integer codes for image compression algorithm versions and registers their names
 * with EnumBase, which maps the values to and from names. Standard is 0, the same as the default
 * version in ImageCompressionOptions. The private constructor prevents instances.
 */
package com.aspose.python.pdf.optimization;

/** 
 Specifies optimization algorithm version.
 @see com.aspose.python.pdf.optimization.ImageCompressionOptions
*/
public final class ImageCompressionVersion extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
	public static final int Standard = 0;
	public static final int Fast = 2;
	public static final int Mixed = 3;


	static 
	{
		com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(ImageCompressionVersion.class, Integer.class)
		{
			{
				addValue("Standard", (long)Standard);
				addValue("Fast", (long)Fast);
				addValue("Mixed", (long)Mixed);
			}
		});
	}

	private ImageCompressionVersion()
	{
	}
}
