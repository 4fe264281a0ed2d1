package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;

/**
 Codec format handler.
 */
public class CodecFormatHandler implements CreatorFactory
{
	/**
	 Gets the supported format.
	 */
	@Override
	public final long getSupportedFormat()
	{
		// Format code reported for this handler.
		return 8192L;
	}

	/**
	 Returns true if this instance can create a specified image options.
	 
	 @param imageOptions The image options.
	 @return Result.
	*/
	@Override
	public final boolean canCreate(ImageOptionsBase imageOptions)
	{
		// Accepts ImageOptions, and creation then goes to DefaultImageCreator2.
		return TypeChecks.isOfType(imageOptions, ImageOptions.class);
	}

	/**
	 Creates instance of the image creator.
	 
	 @return ImageCreator InstanceObject.
	*/
	@Override
	public final ImageCreator createInstance()
	{
		// Each call returns a new creator.
		return new DefaultImageCreator2();
	}
}
