package com.aspose.python.pdf.optimization;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

/** 
 Defines image compression parameters for 
 {@link com.aspose.python.pdf.Document} object
 @see com.aspose.python.pdf.Document
 @see com.aspose.python.pdf.optimization.OptimizationOptions
*/
public class ImageCompressionOptions 
{
	/**
	 * Defaults are quality 100, resolution 6000, version Standard (0), encoding Unchanged (0), and
	 * both flags false.
	 */
	private int imageQuality = 100;
	private int maxResolution = 6000;
	private int version = 0;
	private boolean resizeImages = false;
	private boolean compressImages = false;
	private int encoding = 0;

	/** 
	 Determines whether images should be compressed
	 @see #getMaxResolution
	*/
	public final boolean isCompressImages()
	{
		return compressImages;
	}
	public final void setCompressImages(boolean value)
	{
		compressImages = value;
	}

	/** 
	 Specifies whether images can be resized. To resize them 
	 according to a maximal resolution, DPI, set the 
	 {@link #getMaxResolution} property.
	 @see #getMaxResolution()
	*/
	public final boolean getResizeImages()
	{
		return resizeImages;
	}
	public final void setResizeImages(boolean value)
	{
		resizeImages = value;
	}

	/** 
	 Image quality value. The range of values is from 0 to 100.
	 Use lower values to achieve the greatest compression ratio.
	*/
	public final int getImageQuality()
	{
		return imageQuality;
	}
	/**
	 * Both bounds are inclusive, so 0 and 100 pass; -1 or 101 throws ArgumentException2 and keeps
	 * the old value.
	 */
	public final void setImageQuality(int value)
	{
		if (value < 0 || value > 100)
		{
			throw new ArgumentException2("Image quality value must be in range [0...100]" );
		}
		imageQuality = value;
	}

	/** 
	 Maximal resolution, DPI.
	 @see #getResizeImages()
	*/
	public final int getMaxResolution()
	{
		return maxResolution;
	}
	/**
	 * Not range checked, so zero or negative values are stored as given.
	 */
	public final void setMaxResolution(int value)
	{
		maxResolution = value;
	}

	/** 
	 Specifies compression algorithm version.
	*/
	public final int getVersion()
	{
		return version;
	}
	/**
	 * Meant for ImageCompressionVersion constants, but any int is accepted.
	 */
	public final void setVersion(int value)
	{
		version = value;
	}

	/** 
	 Encoding type of compressed images.
	*/
	public final int getEncoding()
	{
		return encoding;
	}
	/**
	 * Meant for ImageEncoding constants; any int is stored without a check.
	 */
	public final void setEncoding(int value)
	{
		encoding = value;
	}
}
