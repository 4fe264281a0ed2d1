package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.BmpOptions;

/**
 BMP format handler.
 */
public class BmpFormatHandler implements CreatorFactory
{
	/**
	 Gets the supported format.
	 */
	@Override
	public long getSupportedFormat()
	{
		// Format code reported for the BMP handler.
		return 2L;
	}

	/**
	 Returns true if this instance can create a specified image options.
	 
	 @param imageOptions The image options.
	 @return Result.
	*/
	@Override
	public boolean canCreate(ImageOptionsBase imageOptions)
	{
		// Only BmpOptions are accepted, matching the cast in BmpImageCreator.create.
		return (TypeChecks.isOfType(imageOptions, BmpOptions.class));
	}

	/**
	 Creates instance of the image creator.
	 
	 @return ImageCreator InstanceObject.
	*/
	@Override
	public ImageCreator createInstance()
	{
		// Each call returns a new creator.
		return new BmpImageCreator();
	}
}
