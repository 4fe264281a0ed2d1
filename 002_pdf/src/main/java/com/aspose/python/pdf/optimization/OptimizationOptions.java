package com.aspose.python.pdf.optimization;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

/** 
 Defines document optimization parameters for 
 {@link com.aspose.python.pdf.Document} object.
*/
public class OptimizationOptions
{
	/**
	 * All flags default to false, so a new instance enables none of these optimizations.
	 */
	private boolean linkDuplicateStreams = false;
	private boolean removeUnusedStreams = false;
	private boolean removeUnusedObjects = false;
	private boolean unembedFonts = false;
	private boolean subsetFonts = false;
	private boolean allowReusePageContent = false;
	private boolean removePrivateInfo = false;
	/**
	 * This is separate from imageCompressionOptions.getEncoding, and setting one never changes the
	 * other. It defaults to 0.
	 */
	private int imageEncoding;

	/**
	 * Each instance creates its own. The deprecated image accessors and the resolution accessors
	 * always act on whatever object this field holds.
	 */
	ImageCompressionOptions imageCompressionOptions = new ImageCompressionOptions();


	private boolean compressObjects = false;
	/** 
	 Specifies whether objects can be compressed.
	*/
	public final boolean isCompressObjects()
	{
		return compressObjects;
	}
	public final void setCompressObjects(boolean value)
	{
		compressObjects = value;
	}

	/** 
	 Specifies whether duplicated streams can be linked together.
	*/
	public final boolean getLinkDuplcateStreams()
	{
		return linkDuplicateStreams;
	}
	public final void setLinkDuplcateStreams(boolean value)
	{
		linkDuplicateStreams = value;
	}

	/** 
	 Determines whether the API can reuse page content in mount pages optimization
	 @see #getRemoveUnusedStreams()
	 @see #getRemoveUnusedObjects()
	*/
	public final boolean getAllowReusePageContent()
	{
		return allowReusePageContent;
	}
	public final void setAllowReusePageContent(boolean value)
	{
		allowReusePageContent = value;
	}

	/** 
	 Specifies whether unused streams can be deleted
	 @see #getAllowReusePageContent()
	*/
	public final boolean getRemoveUnusedStreams()
	{
		return removeUnusedStreams;
	}
	public final void setRemoveUnusedStreams(boolean value)
	{
		removeUnusedStreams = value;
	}

	/** 
	 Specifies whether unused objects can be deleted
	 @see #getAllowReusePageContent()
	*/
	public final boolean getRemoveUnusedObjects()
	{
		return removeUnusedObjects;
	}
	public final void setRemoveUnusedObjects(boolean value)
	{
		removeUnusedObjects = value;
	}

	/** 
	 Specifies image compression options
	 @see ImageCompressionOptions
	*/
	public final ImageCompressionOptions getImageCompressionOptions()
	{
		return imageCompressionOptions;
	}
	/**
	 * Stores the reference as given, so later changes to that object affect these options. A null
	 * here makes the image accessors that delegate throw NullPointerException.
	 */
	public final void setImageCompressionOptions(ImageCompressionOptions value)
	{
		imageCompressionOptions = value;
	}

	/** 
	 Specifies whether images will be compressed
	 @see #getMaxResoultion()
	 @see com.aspose.python.pdf.optimization.ImageCompressionOptions.isCompressImages()
 @deprecated use {@link com.aspose.python.pdf.optimization.OptimizationOptions#getImageCompressionOptions}
	*/
	@Deprecated
	public final boolean getCompressImages()
	{
		// There is no field of its own; the value always comes from the current
		// ImageCompressionOptions.
		return getImageCompressionOptions().isCompressImages();
	}
	@Deprecated
	public final void setCompressImages(boolean value)
	{
		getImageCompressionOptions().setCompressImages(value);
	}

	/** 
	 Specifies whether images can be resized. To resize them 
	 according to a maximal resolution, DPI, set the
	 {@link #getMaxResoultion} property.
	 @see #getMaxResoultion()
	 @see com.aspose.python.pdf.optimization.ImageCompressionOptions.getResizeImages()
 @deprecated use {@link com.aspose.python.pdf.optimization.OptimizationOptions#getImageCompressionOptions}
	*/
	@Deprecated
	public final boolean getResizeImages()
	{
		return getImageCompressionOptions().getResizeImages();
	}
	@Deprecated
	public final void setResizeImages(boolean value)
	{
		getImageCompressionOptions().setResizeImages(value);
	}

	/** 
	 Image quality value. The range of values is from 0 to 100.
	 Use lower values to achieve the greatest compression ratio.
	 @deprecated use {@link com.aspose.python.pdf.optimization.OptimizationOptions#getImageCompressionOptions}
	*/
	@Deprecated
	public final int getImageQuality()
	{
		return getImageCompressionOptions().getImageQuality();
	}
	@Deprecated
	public final void setImageQuality(int value)
	{
		// Checks the range here as well, so an out-of-range value throws before the compression
		// options are reached.
		if (value < 0 || value > 100)
		{
			throw new ArgumentException2("Image quality value must be in range [0...100]" );
		}
		getImageCompressionOptions().setImageQuality(value);
	}

	/** 
	 Maximal resolution, DPI.
	 @see #getResizeImages()
	 @see com.aspose.python.pdf.optimization.ImageCompressionOptions.getMaxResolution()
	*/
	public final int getMaxResoultion()
	{
		return getImageCompressionOptions().getMaxResolution();
	}
	/**
	 * Forwarded without any range check.
	 */
	public final void setMaxResoultion(int value)
	{
		getImageCompressionOptions().setMaxResolution(value);
	}

	/** 
	 Determines whether embedded fonts can be unembedded.
	*/
	public final boolean getUnembedFonts()
	{
		return unembedFonts;
	}
	public final void setUnembedFonts(boolean value)
	{
		unembedFonts = value;
	}

	/** 
	 Determines whether fonts can be subsetted.
	*/
	public final boolean getSubsetFonts()
	{
		return subsetFonts;
	}
	public final void setSubsetFonts(boolean value)
	{
		subsetFonts = value;
	}

	public final boolean getRemovePrivateInfo()
	{
		return removePrivateInfo;
	}
	public final void setRemovePrivateInfo(boolean value)
	{
		removePrivateInfo = value;
	}

	public final int getImageEncoding()
	{
		return imageEncoding;
	}
	/**
	 * Any int is stored; no check against ImageEncoding.
	 */
	public final void setImageEncoding(int value)
	{
		imageEncoding = value;
	}

	/** 
	 Specifies to use all optimization algorithms available
	 @return an OptimizationOptions object
	*/
	public static OptimizationOptions all()
	{
		// A new instance on every call, so callers can change the result freely.
		OptimizationOptions opt = new OptimizationOptions();
		// Only these three options are enabled. All other flags stay false and image settings keep
		// the ImageCompressionOptions defaults.
		opt.setLinkDuplcateStreams(true);
		opt.setRemoveUnusedObjects(true);
		opt.setRemoveUnusedStreams(true);
		return opt;
	}
}
